/*
 * Checks that Datenschreiber writes a Zustand as text and that this text survives a round trip
 * through Datenleser unchanged. It also checks that writing to a directory returns false instead
 * of throwing.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Regeln des Schreibens einer Programmdatei.
 */
class DatenschreiberTest {

	@TempDir
	Path ordner;

	@Test
	void schreibtPosZuerstOhneLeereZeilenUndNullzellenUndLiestGleichZurueck() throws Exception {
		Zustand zustand = new Zustand();
		zustand.setzeBefehl(0, Befehl.LOAD);
		zustand.setzeArgument(0, 3);
		zustand.setzeBefehl(1, Befehl.____);
		zustand.setzeBefehl(3, Befehl.JUMP);
		zustand.setzeArgument(3, 0);
		zustand.setzeBefehl(4, Befehl.END);
		zustand.setzeZelle(2, 9);
		zustand.erlaubeNurPositiv(true);
		File datei = ordner.resolve("programm.txt").toFile();
		Datenschreiber.gibDatenschreiber().schreibe(zustand, datei);
		List<String> zeilen = Files.readAllLines(datei.toPath());
		assertEquals(List.of("POS", "0 LOAD 3", "3 JUMP 0", "4 END", "REG 2 9"), zeilen);
		File wieder = ordner.resolve("wieder.txt").toFile();
		// The written file is read back and written again, and the result must match line for
		// line, with POS first and REG lines last.
		Datenschreiber.gibDatenschreiber().schreibe(Datenleser.gibDatenleser().lies(datei), wieder);
		assertEquals(zeilen, Files.readAllLines(wieder.toPath()));
	}

	@Test
	void ordnerStattDateiGibtFalse() {
		// A directory cannot be opened for writing, so schreibe must report false.
		assertFalse(Datenschreiber.gibDatenschreiber().schreibe(new Zustand(), ordner.toFile()));
	}
}
