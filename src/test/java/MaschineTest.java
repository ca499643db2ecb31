/*
 * Runs small programs through the window and checks memory afterwards. It covers the jump
 * conditions, arithmetic, clamping at zero in positive mode, and the messages for division by zero
 * and an empty line.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;
import java.util.function.IntPredicate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Regeln der Befehle, wie die Maschine sie im Fenster ausfuehrt.
 */
class MaschineTest {

	@AfterEach
	void schliesse() throws Exception {
		Fensterbedienung.schliesseAlle();
	}

	@Test
	void sprungbefehlePruefenDenAkkumulator() throws Exception {
		Fensterbedienung f = new Fensterbedienung();
		Map<String, IntPredicate> bedingungen = Map.of("JUMP", a -> true, "JGT", a -> a > 0, "JGE", a -> a >= 0,
				"JEQ", a -> a == 0, "JLE", a -> a <= 0, "JLT", a -> a < 0);
		for (var bedingung : bedingungen.entrySet()) {
			for (int akkumulator = -1; akkumulator <= 1; akkumulator++) {
				f.lade("0 CLOAD " + akkumulator + "\n1 " + bedingung.getKey()
						+ " 4\n2 CLOAD 1\n3 JUMP 5\n4 CLOAD 2\n5 STORE 0\n6 END\n");
				f.laufe("Laufen");
				int erwartet = bedingung.getValue().test(akkumulator) ? 2 : 1;
				assertEquals(erwartet, f.model.gibSpeicherbelegung().get(0), bedingung.getKey() + " " + akkumulator);
			}
		}
	}

	@Test
	void rechenbefehleUndDivisionZurNullHin() throws Exception {
		Fensterbedienung f = new Fensterbedienung();
		// Trace: -7 DIV 2 gives -3 (not -4), which is stored in cell 1. Then 5 SUB 2 gives 3, MULT
		// 5 gives 15, and DEC gives 14, which goes to cell 3.
		f.lade("0 CLOAD -7\n1 DIV 0\n2 STORE 1\n3 LOAD 2\n4 SUB 0\n5 MULT 2\n6 DEC\n7 STORE 3\n8 END\n"
				+ "REG 0 2\nREG 2 5\n");
		f.laufe("Laufen");
		assertEquals(List.of(2, -3, 5, 14), f.model.gibSpeicherbelegung());
	}

	@Test
	void subUndDecHaltenImPositivenBereichBeiNull() throws Exception {
		Fensterbedienung f = new Fensterbedienung();
		// In POS mode, 2 SUB 5 stops at 0 instead of -3, and DEC on 0 stays 0, so cells 1 and 2
		// both become 0.
		f.lade("POS\n0 CLOAD 2\n1 SUB 0\n2 STORE 1\n3 DEC\n4 STORE 2\n5 END\nREG 0 5\nREG 1 7\nREG 2 7\n");
		f.laufe("Laufen");
		assertEquals(List.of(5, 0, 0), f.model.gibSpeicherbelegung());
	}

	@Test
	void divisionDurchNullUndLeereZeileBrechenMitMeldungAb() throws Exception {
		Fensterbedienung f = new Fensterbedienung();
		f.lade("0 CLOAD 3\n1 DIV 0\n2 END\n");
		Fensterbedienung.klicke(f.menue("Laufen"));
		// antworte presses OK and returns the message text. The accumulator still shows 3 because
		// the failed DIV left it unchanged.
		assertEquals("Division durch 0.", Fensterbedienung.antworte(0));
		Fensterbedienung.warteBis(() -> f.menue("Laufen").isEnabled());
		assertEquals("3", f.akkumulator().getText());
		f.lade("0 INC\n");
		Fensterbedienung.klicke(f.menue("Laufen"));
		assertEquals("Ungueltiger Befehl.", Fensterbedienung.antworte(0));
		Fensterbedienung.warteBis(() -> f.menue("Laufen").isEnabled());
		assertEquals("1", f.befehlszaehler().getText());
	}
}
