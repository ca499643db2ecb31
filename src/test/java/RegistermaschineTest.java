import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Ein Test je Aufgabe des Programms, durch das Fenster wie Start es verbindet.
 */
class RegistermaschineTest {

	@AfterEach
	void schliesse() throws Exception {
		Fensterbedienung.schliesseAlle();
	}

	@Test
	void laufenRechnetBisEnd() throws Exception {
		Fensterbedienung f = new Fensterbedienung();
		f.controller.setzeBefehl(0, Befehl.LOAD);
		f.controller.setzeArgument(0, 0);
		f.controller.setzeBefehl(1, Befehl.ADD);
		f.controller.setzeArgument(1, 1);
		f.controller.setzeBefehl(2, Befehl.STORE);
		f.controller.setzeArgument(2, 2);
		f.controller.setzeBefehl(3, Befehl.END);
		f.controller.setzeZelle(0, 5);
		f.controller.setzeZelle(1, 7);
		f.controller.laufe();
		Fensterbedienung.warteBis(() -> f.menue("Laufen").isEnabled());
		assertEquals(12, f.model.gibSpeicherbelegung().get(2));
	}
}
