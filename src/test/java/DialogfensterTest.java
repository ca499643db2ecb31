/*
 * Checks the focus traversal policy of the window built with 32 program lines and 64 cells per
 * page. Tab wraps from the memory-forward button back to the first command box, and disabled
 * components are skipped.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.FocusTraversalPolicy;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Regeln der Tabulatorreihenfolge des Fensters.
 */
class DialogfensterTest {

	@AfterEach
	void schliesse() throws Exception {
		Fensterbedienung.schliesseAlle();
	}

	@Test
	void tabulatorUmlaufUeberspringtGesperrtes() {
		Fensterbedienung f = new Fensterbedienung();
		FocusTraversalPolicy reihenfolge = f.fenster.getFocusTraversalPolicy();
		// knoepfe index 3 is the memory-forward button; the step after it wraps to the first
		// command box, and a backward step from that box wraps back to it.
		assertEquals(f.befehle.get(0), reihenfolge.getComponentAfter(f.fenster, f.knoepfe.get(3)));
		assertEquals(f.knoepfe.get(3), reihenfolge.getComponentBefore(f.fenster, f.befehle.get(0)));
		assertEquals(f.befehle.get(0), reihenfolge.getFirstComponent(f.fenster));
		// Before the memory-forward button comes cell 63, the last visible memory field; the
		// memory-back button is disabled on the first page and is not a stop.
		assertEquals(f.zelle(63), reihenfolge.getComponentBefore(f.fenster, f.knoepfe.get(3)));
	}
}
