import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Singleton. Nimmt einen Zustand und File entgegen; schreibt den Programmcode
 * sowie eventuelle Zusatzdaten in eine Datei und meldet zurück, ob dies
 * erfolgreich war.
 */

public class Datenschreiber {

	// Singleton.
	private static Datenschreiber datenschreiberSingleton;

	// Konstruktor.
	private Datenschreiber() {
	}

	/**
	 * Erzeugt ein Interface zum Verstauen eines Programms in einer Datei.
	 * 
	 * @return Singleton des Programmcodeschreiber fuer spezielle Anwendungsfaelle
	 */
	public static Datenschreiber gibDatenschreiber() {
		if (null == datenschreiberSingleton) {
			datenschreiberSingleton = new Datenschreiber();
		}
		return datenschreiberSingleton;
	}

	/**
	 * Schreibt einen gegebenen Zustand in eine gegebene Datei. Zurückgegeben wird
	 * true, wenn der Vorgang erfolgreich war und false, wenn nicht.
	 * 
	 * @param zustand       Zustand der Registermaschine, welcher gespeichert werden
	 *                      soll
	 * @param programmDatei Datei des Programms in Pseudocode
	 * @return Ob die Speicherung funktioniert hat
	 */
	public boolean schreibe(Zustand zustand, File programmDatei) {
		try {
			PrintWriter schreiber = new PrintWriter(programmDatei);
			// POS goes first, although the reader accepts it on any line.
			if (zustand.istNurPositiv()) {
				schreiber.println(Zusatzbefehl.POS);
			}
			ArrayList<Befehl> programmZeile = zustand.gibProgramm();
			for (int i = 0; i < programmZeile.size(); i++) {
				Befehl kommando = programmZeile.get(i);
				// Empty and ____ lines are left out but the index is kept, so "3 LOAD 7" reloads
				// into line 3 despite gaps.
				if (kommando != null && kommando != Befehl.____) {
					schreiber.print(i + " " + kommando);
					// The argument is written only where the reader expects one.
					if (kommando.brauchtArgument() != 0) {
						schreiber.print(" " + zustand.gibArgument(i));
					}
					schreiber.println();
				}
			}
			ArrayList<Integer> zellenInhalt = zustand.gibSpeicherbelegung();
			for (int i = 0; i < zellenInhalt.size(); i++) {
				int zahl = zellenInhalt.get(i);
				// Cells holding 0 are omitted; reading sets only the listed cells.
				if (zahl != 0) {
					schreiber.println(Zusatzbefehl.REG + " " + i + " " + zahl);
				}
			}
			schreiber.flush();
			schreiber.close();
			return !schreiber.checkError();
		} catch (Exception fehler) {
			// Any exception returns false; PrintWriter may already have truncated the file.
			return false;
		}
	}

}
