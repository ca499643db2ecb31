/*
 * Checks Zustand on its own: lists grow on demand, arguments must fit their command, and positive
 * mode replaces negatives and refuses new ones.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Regeln des Zustands: wachsende Listen, zulaessige Argumente und Zahlen, positiver Bereich.
 */
class ZustandTest {

	@Test
	void listenWachsenBeiBedarf() {
		Zustand zustand = new Zustand();
		// Reading index 3 grows the program to four entries and yields null. Reading argument 2
		// grows the arguments to three zeros. setzeZelle(4, 7) pads cells 0 to 3 with 0.
		assertNull(zustand.gibBefehl(3));
		assertEquals(4, zustand.gibProgramm().size());
		assertEquals(0, zustand.gibArgument(2));
		assertEquals(3, zustand.gibArgumente().size());
		assertTrue(zustand.setzeZelle(4, 7));
		assertEquals(List.of(0, 0, 0, 0, 7), zustand.gibSpeicherbelegung());
	}

	@Test
	void setzeArgumentNimmtNurPassendeZahlen() {
		Zustand zustand = new Zustand();
		zustand.setzeBefehl(0, Befehl.INC);
		zustand.setzeBefehl(1, Befehl.LOAD);
		zustand.setzeBefehl(2, Befehl.CLOAD);
		// INC takes no argument, so false. LOAD refuses -1 but takes 5. CLOAD takes -1 until
		// positive mode, then refuses -2 and takes 0.
		assertFalse(zustand.setzeArgument(0, 1));
		assertFalse(zustand.setzeArgument(1, -1));
		assertTrue(zustand.setzeArgument(1, 5));
		assertTrue(zustand.setzeArgument(2, -1));
		zustand.erlaubeNurPositiv(true);
		assertFalse(zustand.setzeArgument(2, -2));
		assertTrue(zustand.setzeArgument(2, 0));
		assertEquals(List.of(0, 5, 0), zustand.gibArgumente());
	}

	@Test
	void nurPositivErsetztNegativeUndBleibtBeimAbschalten() {
		Zustand zustand = new Zustand();
		zustand.setzeBefehl(0, Befehl.CLOAD);
		zustand.setzeArgument(0, -4);
		assertTrue(zustand.setzeZelle(1, -5));
		// Switching positive mode on turns -4 and -5 into 0 and refuses new negatives. Switching
		// it off allows them again but does not restore the old values.
		zustand.erlaubeNurPositiv(true);
		assertEquals(0, zustand.gibArgument(0));
		assertEquals(0, zustand.gibZellenInhalt(1));
		assertFalse(zustand.setzeZelle(2, -1));
		assertTrue(zustand.setzeZelle(2, 0));
		zustand.erlaubeNurPositiv(false);
		assertEquals(0, zustand.gibArgument(0));
		assertTrue(zustand.setzeZelle(2, -1));
	}
}
