import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Verbindet Modell, Steuerung und Dialogfenster wie Start und bedient das Fenster aus einem Test.
 */
class Fensterbedienung {

	final Maschine model = new Maschine();
	final MaschinenSteuerung controller = new MaschinenSteuerung(model);
	final JFrame fenster;

	Fensterbedienung() {
		controller.setzeView(new Dialogfenster(model, controller, 16, 32, 64));
		fenster = gibFenster();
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
			for (java.awt.Window fenster : java.awt.Window.getWindows()) {
				fenster.dispose();
			}
		});
	}
}
