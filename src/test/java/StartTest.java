/*
 * Start clamps program lines and rows below one up to one: "0" and "-5" give one program line and
 * all 64 default cells in a single row. That puts the last cell at column 63, row 0.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Container;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Regeln der Startargumente.
 */
class StartTest {

	@AfterEach
	void schliesse() throws Exception {
		Fensterbedienung.schliesseAlle();
	}

	@Test
	void zahlenUnterEinsWerdenEins() {
		Start.main(new String[] { "0", "-5" });
		Container inhalt = Fensterbedienung.gibFenster().getContentPane();
		assertEquals(1, Fensterbedienung.alle(inhalt, JComboBox.class).size());
		List<JTextField> felder = Fensterbedienung.alle(inhalt, JTextField.class);
		assertEquals(2 + 1 + 64, felder.size());
		assertArrayEquals(new int[] { 63, 0 }, Fensterbedienung.position(felder.get(felder.size() - 1)));
	}
}
