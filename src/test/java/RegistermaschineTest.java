/*
 * Drives each feature of the program through a window wired as Start wires it, using
 * Fensterbedienung to click menus, type into fields, answer dialogs and wait for runs to end. Each
 * test builds its own window. Files are written into a JUnit temporary directory.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Ein Test je Aufgabe des Programms, durch das Fenster wie Start es verbindet.
 */
class RegistermaschineTest {

	@TempDir
	Path ordner;

	@AfterEach
	void schliesse() throws Exception {
		// gibFenster returns the first showing frame titled "Registermaschine", so a window left
		// open by an earlier test would be found instead of the new one.
		Fensterbedienung.schliesseAlle();
	}

	@Test
	void startOeffnetFensterInDerGegebenenGroesse() {
		// The first argument sets rows per column and the second the number of program lines. The
		// non-numeric third argument still yields 64 cells.
		Start.main(new String[] { "4", "6", "abc" });
		JFrame fenster = Fensterbedienung.gibFenster();
		List<JComboBox> befehle = Fensterbedienung.alle(fenster.getContentPane(), JComboBox.class);
		List<JTextField> felder = Fensterbedienung.alle(fenster.getContentPane(), JTextField.class);
		assertEquals(6, befehle.size());
		// Two fields for accumulator and counter, one argument field per program line, and one
		// field per cell.
		assertEquals(2 + 6 + 64, felder.size());
		assertArrayEquals(new int[] { 1, 0 }, Fensterbedienung.position(befehle.get(4)));
		assertArrayEquals(new int[] { 15, 3 }, Fensterbedienung.position(felder.get(felder.size() - 1)));
	}

	@Test
	void programmBearbeitenPrueftArgumente() throws Exception {
		Fensterbedienung f = new Fensterbedienung();
		// An argument field stays disabled while its line has no command.
		assertFalse(f.argument(0).isEnabled());
		f.waehle(0, Befehl.LOAD);
		assertEquals(Befehl.LOAD, f.model.gibProgramm().get(0));
		assertTrue(f.argument(0).isEnabled());
		Fensterbedienung.tippe(f.argument(0), "12");
		assertEquals(12, f.model.gibArgumente().get(0));
		// The expected result after "1x" is the leading 1 in both field and model, plus a format
		// message in the bottom label.
		Fensterbedienung.tippe(f.argument(0), "1x");
		assertEquals("Falsches Zahlenformat!", f.nachricht());
		assertEquals("1", f.argument(0).getText());
		assertEquals(1, f.model.gibArgumente().get(0));
		// LOAD takes a cell address, so -3 is refused and the model holds 0 rather than the
		// earlier 1; CLOAD, set next, accepts -3.
		Fensterbedienung.tippe(f.argument(0), "-3");
		assertEquals("Negative Zahlen sind nicht erlaubt!", f.nachricht());
		assertEquals(0, f.model.gibArgumente().get(0));
		f.waehle(1, Befehl.CLOAD);
		Fensterbedienung.tippe(f.argument(1), "-3");
		assertEquals(-3, f.model.gibArgumente().get(1));
		f.waehle(0, Befehl.INC);
		assertFalse(f.argument(0).isEnabled());
		// Because argument 0 is disabled again after INC, tab goes from box 0 straight to box 1,
		// and from box 1 to its enabled argument field.
		var reihenfolge = f.fenster.getFocusTraversalPolicy();
		assertEquals(f.befehle.get(1), reihenfolge.getComponentAfter(f.fenster, f.befehle.get(0)));
		assertEquals(f.argument(1), reihenfolge.getComponentAfter(f.fenster, f.befehle.get(1)));
	}

	@Test
	void speicherBearbeitenPrueftZahlen() throws Exception {
		Fensterbedienung f = new Fensterbedienung();
		// Cells accept negatives while positive mode is off. After "9z" the cell keeps the leading
		// 9.
		Fensterbedienung.tippe(f.zelle(3), "-7");
		assertEquals(-7, f.model.gibSpeicherbelegung().get(3));
		Fensterbedienung.tippe(f.zelle(3), "9z");
		assertEquals("Falsches Zahlenformat!", f.nachricht());
		assertEquals(9, f.model.gibSpeicherbelegung().get(3));
	}

	@Test
	void seitenBlaetternZaehltWeiter() throws Exception {
		Fensterbedienung f = new Fensterbedienung();
		f.controller.setzeBefehl(33, Befehl.JUMP);
		f.controller.setzeZelle(65, 4);
		assertFalse(f.knoepfe.get(0).isEnabled());
		Fensterbedienung.klicke(f.knoepfe.get(1));
		assertEquals("32", Fensterbedienung.nummer(f.befehle.get(0)));
		assertEquals(Befehl.JUMP, f.befehle.get(1).getSelectedItem());
		assertTrue(f.knoepfe.get(0).isEnabled());
		f.waehle(2, Befehl.LOAD);
		Fensterbedienung.tippe(f.argument(2), "5");
		assertEquals(Befehl.LOAD, f.model.gibProgramm().get(34));
		assertEquals(5, f.model.gibArgumente().get(34));
		Fensterbedienung.klicke(f.knoepfe.get(0));
		assertEquals("0", Fensterbedienung.nummer(f.befehle.get(0)));
		assertFalse(f.knoepfe.get(0).isEnabled());
		// After memory-forward, the page starts at cell 64: field 1 shows cell 65, and typing into
		// field 2 sets cell 66.
		Fensterbedienung.klicke(f.knoepfe.get(3));
		assertEquals("64", Fensterbedienung.nummer(f.zelle(0)));
		assertEquals("4", f.zelle(1).getText());
		Fensterbedienung.tippe(f.zelle(2), "6");
		assertEquals(6, f.model.gibSpeicherbelegung().get(66));
		assertTrue(f.knoepfe.get(2).isEnabled());
	}

	@Test
	void neuLeertAllesNachRueckfrage() throws Exception {
		Fensterbedienung f = new Fensterbedienung();
		f.lade("0 CLOAD 7\n1 STORE 2\n2 END\n");
		f.laufe("Laufen");
		assertEquals("7", f.zelle(2).getText());
		// Neu opens a modal confirm dialog, so the click is queued with invokeLater; invokeAndWait
		// would block until the dialog closed. antworte(0) then presses OK.
		Fensterbedienung.klickeSpaeter(f.menue("Neu"));
		Fensterbedienung.antworte(0);
		assertFalse(f.menue("Speichern").isEnabled());
		assertEquals("0", f.akkumulator().getText());
		assertEquals("0", f.befehlszaehler().getText());
		assertEquals("0", f.zelle(2).getText());
		assertEquals(Befehl.____, f.befehle.get(0).getSelectedItem());
		// Cleared program lines may be null or Befehl.____, so both are accepted.
		assertTrue(f.model.gibProgramm().stream().allMatch(b -> b == null || b == Befehl.____));
		assertTrue(f.model.gibSpeicherbelegung().stream().allMatch(z -> z == 0));
	}

	@Test
	void ladenFragtUndLaesstFehlendeDateiUnberuehrt() throws Exception {
		Fensterbedienung f = new Fensterbedienung();
		File datei = ordner.resolve("programm.txt").toFile();
		Files.writeString(datei.toPath(), "0 LOAD 3\n1 END\nREG 3 4\n");
		f.waehle(0, Befehl.INC);
		Fensterbedienung.klickeSpaeter(f.menue("Laden"));
		Fensterbedienung.antworte(0);
		assertEquals(JFileChooser.OPEN_DIALOG, Fensterbedienung.waehleDatei(datei));
		assertFalse(f.menue("Speichern").isEnabled());
		assertEquals(Befehl.LOAD, f.befehle.get(0).getSelectedItem());
		assertEquals("3", f.argument(0).getText());
		assertEquals("4", f.zelle(3).getText());
		// The second Laden follows no edit, so it goes straight to the file dialog. A missing file
		// leaves the model as it was, and Speichern is expected to be enabled.
		Fensterbedienung.klickeSpaeter(f.menue("Laden"));
		Fensterbedienung.waehleDatei(ordner.resolve("fehlt.txt").toFile());
		assertTrue(f.menue("Speichern").isEnabled());
		assertEquals(Befehl.LOAD, f.model.gibProgramm().get(0));
		assertEquals(4, f.model.gibSpeicherbelegung().get(3));
	}

	@Test
	void speichernSchreibtDieProgrammdatei() throws Exception {
		Fensterbedienung f = new Fensterbedienung();
		f.lade("POS\n0 LOAD 3\n2 END\nREG 3 4\n");
		f.waehle(1, Befehl.INC);
		File datei = ordner.resolve("gespeichert.txt").toFile();
		Fensterbedienung.klickeSpaeter(f.menue("Speichern"));
		assertEquals(JFileChooser.SAVE_DIALOG, Fensterbedienung.waehleDatei(datei));
		assertFalse(f.menue("Speichern").isEnabled());
		assertEquals(List.of("POS", "0 LOAD 3", "1 INC", "2 END", "REG 3 4"), Files.readAllLines(datei.toPath()));
	}

	@Test
	void endeFragtUndSchliessenSpeichertZuerst() throws Exception {
		Fensterbedienung f = new Fensterbedienung();
		f.waehle(0, Befehl.END);
		Fensterbedienung.klickeSpaeter(f.menue("Ende"));
		// Pressing Abbrechen in the Ende question keeps the window open.
		Fensterbedienung.antworte(1);
		assertTrue(f.fenster.isShowing());
		File datei = ordner.resolve("beim-schliessen.txt").toFile();
		// windowClosing is delivered directly to the Dialogfenster listener and queued with
		// invokeLater, because it opens a modal save dialog that waehleDatei must answer.
		SwingUtilities.invokeLater(() -> {
			for (WindowListener hoerer : f.fenster.getWindowListeners()) {
				if (hoerer instanceof Dialogfenster) {
					hoerer.windowClosing(new WindowEvent(f.fenster, WindowEvent.WINDOW_CLOSING));
				}
			}
		});
		assertEquals(JFileChooser.SAVE_DIALOG, Fensterbedienung.waehleDatei(datei));
		assertFalse(f.menue("Speichern").isEnabled());
		assertEquals(List.of("0 END"), Files.readAllLines(datei.toPath()));
	}

	@Test
	void laufenRechnetVonVorn() throws Exception {
		Fensterbedienung f = new Fensterbedienung();
		// Trace: 5 plus 0 gives 5 in cell 1.
		f.lade("0 LOAD 0\n1 ADD 1\n2 STORE 1\n3 END\nREG 0 5\n");
		f.laufe("Laufen");
		assertEquals(5, f.model.gibSpeicherbelegung().get(1));
		f.lade("0 INC\n1 ADD 1\n2 STORE 1\n3 END\nREG 1 5\n");
		f.laufe("Laufen");
		f.laufe("Laufen");
		assertEquals("7", f.zelle(1).getText());
		assertEquals("3", f.befehlszaehler().getText());
	}

	@Test
	void schrittweiseMitPausenUndFarben() throws Exception {
		Fensterbedienung f = new Fensterbedienung();
		f.lade("0 CLOAD 5\n1 STORE 3\n2 END\n");
		// Repeated schneller clicks shorten the pause, so the stepwise run ends quickly.
		for (int i = 0; i < 15; i++) {
			Fensterbedienung.klicke(f.menue("schneller"));
		}
		int pause = Integer.parseInt(f.pause());
		// An array is used because the lambda can only capture effectively final variables. The
		// flags record whether a highlight colour appeared at any poll, since each colour lasts
		// only one step.
		boolean[] gefaerbt = new boolean[2];
		long anfang = System.currentTimeMillis();
		Fensterbedienung.klicke(f.menue("Schrittweise"));
		Fensterbedienung.warteBis(() -> {
			gefaerbt[0] |= Color.magenta.equals(f.befehlszaehler().getBackground());
			gefaerbt[1] |= Color.green.equals(f.befehle.get(1).getBackground());
			return f.menue("Laufen").isEnabled();
		});
		assertTrue(System.currentTimeMillis() - anfang >= 15 * pause);
		assertTrue(gefaerbt[0] && gefaerbt[1]);
		assertEquals("5", f.zelle(3).getText());
	}

	@Test
	void unterbrechenHaeltFortsetzenMachtWeiterAbbrechenBeendet() throws Exception {
		Fensterbedienung f = new Fensterbedienung();
		// JUMP 0 loops forever: during the run the command boxes are disabled, and Abbrechen ends
		// it and re-enables them.
		f.lade("0 JUMP 0\n");
		Fensterbedienung.klicke(f.menue("Laufen"));
		assertFalse(f.befehle.get(0).isEnabled());
		Fensterbedienung.klicke(f.menue("Abbrechen"));
		assertTrue(f.menue("Laufen").isEnabled());
		assertTrue(f.befehle.get(0).isEnabled());
		assertTrue(f.menue("Speichern").isEnabled());
		f.lade("0 LOAD 0\n1 INC\n2 STORE 0\n3 END\n");
		for (int i = 0; i < 8; i++) {
			Fensterbedienung.klicke(f.menue("schneller"));
		}
		Fensterbedienung.klicke(f.menue("Schrittweise"));
		// Cell 0 becomes 1 only after STORE 0, so the pause happens near END.
		Fensterbedienung.warteBis(() -> "1".equals(f.zelle(0).getText()));
		Fensterbedienung.klicke(f.menue("Unterbrechen"));
		assertTrue(f.menue("Fortsetzen").isEnabled());
		// Five pauses later the run has still not finished and the counter stays on 3, which shows
		// the stop holds.
		Thread.sleep(5 * Integer.parseInt(f.pause()));
		assertFalse(f.menue("Laufen").isEnabled());
		assertEquals("3", f.befehlszaehler().getText());
		Fensterbedienung.klicke(f.menue("Fortsetzen"));
		Fensterbedienung.warteBis(() -> f.menue("Laufen").isEnabled());
		assertEquals(1, f.model.gibSpeicherbelegung().get(0));
		// Fortsetzen und ein neuer Lauf mitten im Befehl lassen nur einen Lauf weiterrechnen.
		f.lade("0 INC\n1 STORE 0\n2 END\n");
		Fensterbedienung.klicke(f.menue("Schrittweise"));
		Fensterbedienung.klicke(f.menue("Unterbrechen"));
		Fensterbedienung.klicke(f.menue("Fortsetzen"));
		Fensterbedienung.warteBis(() -> f.menue("Laufen").isEnabled());
		// A single INC was applied, so cell 0 holds 1 and memory has only that one cell.
		assertEquals(List.of(1), f.model.gibSpeicherbelegung());
		Fensterbedienung.klicke(f.menue("Schrittweise"));
		Fensterbedienung.klicke(f.menue("Abbrechen"));
		f.laufe("Laufen");
		// Waiting five pauses catches any leftover stepwise run still working; the accumulator
		// must stay at the 1 from INC.
		Thread.sleep(5 * Integer.parseInt(f.pause()));
		assertEquals(1, f.model.gibAkkumulatorinhalt());
	}

	@Test
	void nurPositiveZahlenErsetztNegative() throws Exception {
		Fensterbedienung f = new Fensterbedienung();
		// Loads a negative argument and a negative cell, so switching on positive mode has
		// something to replace.
		f.lade("0 CLOAD -3\nREG 1 -5\n");
		JMenuItem positiv = f.menue("nur positive Zahlen und Null");
		Fensterbedienung.klickeSpaeter(positiv);
		// Cancelling the confirm dialog leaves the mode off and -3 unchanged; confirming replaces
		// both negatives with 0.
		Fensterbedienung.antworte(1);
		assertFalse(positiv.isSelected());
		assertEquals("-3", f.argument(0).getText());
		Fensterbedienung.klickeSpaeter(positiv);
		Fensterbedienung.antworte(0);
		assertEquals("0", f.argument(0).getText());
		assertEquals("0", f.zelle(1).getText());
		Fensterbedienung.tippe(f.argument(0), "-2");
		assertEquals("Negative Zahlen sind nicht erlaubt!", f.nachricht());
		assertEquals(0, f.model.gibArgumente().get(0));
		// Switching off asks nothing, so a waiting click is enough. Cell 1 stays 0, and negatives
		// are allowed again.
		Fensterbedienung.klicke(positiv);
		assertEquals(0, f.model.gibSpeicherbelegung().get(1));
		Fensterbedienung.tippe(f.zelle(1), "-2");
		assertEquals(-2, f.model.gibSpeicherbelegung().get(1));
	}

	@Test
	void zahlensystemeSchreibenUndLesen() throws Exception {
		Fensterbedienung f = new Fensterbedienung();
		// CLOAD -10 and STORE 11 give the accumulator, argument 0 and cell 11 the same value to
		// compare in each base.
		f.lade("0 CLOAD -10\n1 STORE 11\n2 END\n");
		f.laufe("Laufen");
		String[][] erwartet = { { "binaer", "-1010", "1111101000" }, { "oktal", "-12", "1750" },
				{ "dezimal", "-10", "1000" }, { "hexadezimal", "-a", "3e8" } };
		// For each base the same -10 and the pause 1000 must appear in that base. Typing the shown
		// text back must parse to -10 again.
		for (String[] art : erwartet) {
			Fensterbedienung.klicke(f.menue(art[0]));
			assertEquals(art[1], f.akkumulator().getText());
			assertEquals(art[1], f.argument(0).getText());
			assertEquals(art[1], f.zelle(11).getText());
			assertEquals(art[2], f.pause());
			Fensterbedienung.tippe(f.zelle(0), art[1]);
			assertEquals(-10, f.model.gibSpeicherbelegung().get(0));
		}
		// Hexadecimal is the last base chosen, so the line and cell labels read "a" for 10 and "b"
		// for 11, while 2 looks the same in every base.
		assertEquals("2", f.befehlszaehler().getText());
		assertEquals("a", Fensterbedienung.nummer(f.befehle.get(10)));
		assertEquals("b", Fensterbedienung.nummer(f.zelle(11)));
	}

	@Test
	void langsamerUndSchnellerAendernDiePause() throws Exception {
		Fensterbedienung f = new Fensterbedienung();
		// The pause starts at 1000. langsamer gives 1250, and schneller twice gives 1000 and then
		// 800, which fits a factor of 1.25 each way.
		assertEquals("1000", f.pause());
		Fensterbedienung.klicke(f.menue("langsamer"));
		assertEquals("1250", f.pause());
		Fensterbedienung.klicke(f.menue("schneller"));
		Fensterbedienung.klicke(f.menue("schneller"));
		assertEquals("800", f.pause());
	}
}
