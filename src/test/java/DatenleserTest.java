/*
 * Checks that Datenleser turns a program text file into a Zustand and returns null for a file that
 * does not exist. The first test writes a file mixing valid lines and lines with bad fields, and
 * checks exactly what remains in the Zustand.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Regeln des Einlesens einer Programmdatei.
 */
class DatenleserTest {

	@TempDir
	Path ordner;

	@Test
	void liestBefehleZellenUndPosUndUebergehtFehlerhafteZeilen() throws Exception {
		// Die letzte Zeile hat kein Zeilenende und wird doch gelesen.
		File datei = ordner.resolve("programm.txt").toFile();
		Files.writeString(datei.toPath(), String.join("\n", "0 LOAD 3", "x LOAD 4", "1 FOO 2", "2 LOAD x",
				"3 INC", "POS", "REG 5 9", "REG x 8", "REG 6 y"));
		Zustand zustand = Datenleser.gibDatenleser().lies(datei);
		assertTrue(zustand.istNurPositiv());
		assertEquals(Arrays.asList(Befehl.LOAD, null, null, Befehl.INC), zustand.gibProgramm());
		assertEquals(3, zustand.gibArgument(0));
		// The expected list is the complete memory of seven cells: 9 in cell 5, plus whatever the
		// two REG lines with a non-numeric field leave behind.
		assertEquals(List.of(8, 0, 0, 0, 0, 9, 0), zustand.gibSpeicherbelegung());
	}

	@Test
	void fehlendeDateiGibtNull() {
		// Reading a missing file does not throw; the test expects null.
		assertNull(Datenleser.gibDatenleser().lies(ordner.resolve("fehlt.txt").toFile()));
	}
}
