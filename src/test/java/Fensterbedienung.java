import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Verbindet Modell, Steuerung und Dialogfenster wie Start und bedient das Fenster aus einem Test.
 */
class Fensterbedienung {

	final Maschine model = new Maschine();
	final MaschinenSteuerung controller = new MaschinenSteuerung(model);
	final JFrame fenster;
	// Auswahlfelder der Programmzeilen
	final List<JComboBox> befehle;
	// Akkumulator, Befehlszaehler, Argumente, Zellen
	final List<JTextField> felder;
	// Programm zurueck und vor, Speicher zurueck und vor
	final List<JButton> knoepfe;

	Fensterbedienung() {
		controller.setzeView(new Dialogfenster(model, controller, 16, 32, 64));
		fenster = gibFenster();
		befehle = alle(fenster.getContentPane(), JComboBox.class);
		felder = alle(fenster.getContentPane(), JTextField.class);
		knoepfe = alle(fenster.getContentPane(), JButton.class);
	}

	/**
	 * Liefert das angezeigte Fenster "Registermaschine".
	 */
	static JFrame gibFenster() {
		for (Frame rahmen : Frame.getFrames()) {
			if (rahmen.isShowing() && "Registermaschine".equals(rahmen.getTitle())) {
				return (JFrame) rahmen;
			}
		}
		throw new AssertionError("Kein Fenster \"Registermaschine\"");
	}

	/**
	 * Sammelt alle Komponenten einer Art in Anzeigereihenfolge, ohne in Auswahlfelder abzusteigen.
	 */
	static <T> List<T> alle(Container behaelter, Class<T> art) {
		List<T> gefunden = new ArrayList<>();
		for (Component komponente : behaelter.getComponents()) {
			if (art.isInstance(komponente)) {
				gefunden.add(art.cast(komponente));
			}
			if (komponente instanceof Container && !(komponente instanceof JComboBox)) {
				gefunden.addAll(alle((Container) komponente, art));
			}
		}
		return gefunden;
	}

	JTextField akkumulator() {
		return felder.get(0);
	}

	JTextField befehlszaehler() {
		return felder.get(1);
	}

	JTextField argument(int zeile) {
		return felder.get(2 + zeile);
	}

	JTextField zelle(int zelle) {
		return felder.get(2 + befehle.size() + zelle);
	}

	/**
	 * Liefert Spalte und Zeile des Feldes im Programm- oder Speicherrahmen.
	 */
	static int[] position(JComponent feld) {
		Container raum = feld.getParent();
		GridBagConstraints gitter = ((GridBagLayout) raum.getParent().getLayout()).getConstraints(raum);
		return new int[] { gitter.gridx, gitter.gridy };
	}

	/**
	 * Liefert die Nummer, die vor einem Feld steht.
	 */
	static String nummer(JComponent feld) {
		return ((JLabel) feld.getParent().getComponent(0)).getText().trim();
	}

	/**
	 * Liefert die Nachrichtenzeile unter den Feldern.
	 */
	String nachricht() {
		List<JLabel> beschriftungen = alle(fenster.getContentPane(), JLabel.class);
		return beschriftungen.get(beschriftungen.size() - 1).getText().trim();
	}

	/**
	 * Liefert die angezeigte Pause im Geschwindigkeitsmenue.
	 */
	String pause() {
		return fenster.getJMenuBar().getMenu(3).getItem(1).getText();
	}

	/**
	 * Liefert den Menueeintrag mit dem gegebenen Text.
	 */
	JMenuItem menue(String text) {
		for (int i = 0; i < fenster.getJMenuBar().getMenuCount(); i++) {
			JMenu menue = fenster.getJMenuBar().getMenu(i);
			for (int j = 0; j < menue.getItemCount(); j++) {
				if (menue.getItem(j) != null && text.equals(menue.getItem(j).getText())) {
					return menue.getItem(j);
				}
			}
		}
		throw new AssertionError("Kein Menueeintrag " + text);
	}

	/**
	 * Klickt und wartet, bis der Klick verarbeitet ist.
	 */
	static void klicke(AbstractButton knopf) throws Exception {
		SwingUtilities.invokeAndWait(knopf::doClick);
	}

	/**
	 * Klickt, ohne zu warten; fuer Klicks, die ein modales Fenster oeffnen.
	 */
	static void klickeSpaeter(AbstractButton knopf) {
		SwingUtilities.invokeLater(knopf::doClick);
	}

	/**
	 * Waehlt einen Befehl in einer Programmzeile der Seite.
	 */
	void waehle(int zeile, Befehl kommando) throws Exception {
		SwingUtilities.invokeAndWait(() -> befehle.get(zeile).setSelectedItem(kommando));
	}

	/**
	 * Tippt den Text zeichenweise ueber den alten Inhalt und verlaesst das Feld.
	 */
	static void tippe(JTextField feld, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			feld.selectAll();
			for (char zeichen : text.toCharArray()) {
				feld.replaceSelection(String.valueOf(zeichen));
			}
			for (FocusListener hoerer : feld.getFocusListeners()) {
				if (hoerer instanceof Dialogfenster) {
					hoerer.focusLost(new FocusEvent(feld, FocusEvent.FOCUS_LOST));
				}
			}
		});
	}

	/**
	 * Laedt ein Programm aus einem Text wie aus einer Datei.
	 */
	void lade(String programm) throws Exception {
		File datei = File.createTempFile("programm", ".txt");
		datei.deleteOnExit();
		Files.writeString(datei.toPath(), programm);
		SwingUtilities.invokeAndWait(() -> controller.ladeProgramm(datei));
	}

	/**
	 * Startet einen Lauf ueber den Menueeintrag und wartet auf sein Ende.
	 */
	void laufe(String eintrag) throws Exception {
		klicke(menue(eintrag));
		warteBis(() -> menue("Laufen").isEnabled());
	}

	/**
	 * Drueckt im angezeigten Meldungsfenster den Knopf (0 OK, 1 Abbrechen) und liefert die Meldung.
	 */
	static String antworte(int knopf) throws Exception {
		warteBis(() -> imDialog(JOptionPane.class) != null);
		JOptionPane meldung = imDialog(JOptionPane.class);
		warteBis(() -> SwingUtilities.getWindowAncestor(meldung).isFocused());
		klicke(alle(meldung, JButton.class).get(knopf));
		warteAufOberflaeche();
		return String.valueOf(meldung.getMessage());
	}

	/**
	 * Waehlt im angezeigten Dateidialog die Datei und liefert die Art des Dialogs.
	 */
	static int waehleDatei(File datei) throws Exception {
		warteBis(() -> imDialog(JFileChooser.class) != null);
		JFileChooser auswahl = imDialog(JFileChooser.class);
		// Erst wenn der Dialog den Fokus hat, hat das verlassene Feld seinen Wert abgegeben.
		warteBis(() -> SwingUtilities.getWindowAncestor(auswahl).isFocused());
		SwingUtilities.invokeAndWait(() -> {
			auswahl.setSelectedFile(datei);
			auswahl.approveSelection();
		});
		warteAufOberflaeche();
		return auswahl.getDialogType();
	}

	/**
	 * Wartet, bis die Oberflaeche das Ereignis, das den geschlossenen Dialog oeffnete, zu Ende
	 * verarbeitet hat.
	 */
	static void warteAufOberflaeche() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	/**
	 * Sucht die Komponente in einem angezeigten Dialog.
	 */
	static <T> T imDialog(Class<T> art) {
		for (Window dialog : Window.getWindows()) {
			if (dialog instanceof JDialog && dialog.isShowing()) {
				List<T> gefunden = alle((Container) dialog, art);
				if (!gefunden.isEmpty()) {
					return gefunden.get(0);
				}
			}
		}
		return null;
	}

	/**
	 * Wartet hoechstens zehn Sekunden, bis die Bedingung gilt.
	 */
	static void warteBis(BooleanSupplier bedingung) throws InterruptedException {
		long ende = System.currentTimeMillis() + 10000;
		while (!bedingung.getAsBoolean()) {
			if (System.currentTimeMillis() > ende) {
				throw new AssertionError("Zeit abgelaufen");
			}
			Thread.sleep(5);
		}
	}

	/**
	 * Schliesst alle Fenster des Tests.
	 */
	static void schliesseAlle() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window fenster : Window.getWindows()) {
				fenster.dispose();
			}
		});
	}
}
