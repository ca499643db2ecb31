import java.io.File;
import java.util.Scanner;

/**
 * Singleton. Nimmt ein File einer Programmdatei entgegen und kann diese
 * interpretieren. Das Ergebnis wird als Zustand der Registermaschine
 * zurueckgegeben.
 */
public class Datenleser {

	// Singleton.
	private static Datenleser datenleserSingleton;

	// Konstruktor.
	private Datenleser() {
	}

	/**
	 * Erzeugt ein Interface zum Lesen des Programms aus einer Datei.
	 * 
	 * @return Singleton des Programmcodeleser fuer spezielle Anwendungsfaelle
	 */
	public static Datenleser gibDatenleser() {
		if (null == datenleserSingleton) {
			datenleserSingleton = new Datenleser();
		}
		return datenleserSingleton;
	}

	/**
	 * Methode, welche Programm einlesen soll. Als Eingabe wird eine Datei
	 * uebergeben. Als Rueckgabe kommt der Zustand zurueck oder null, falls eine
	 * Exception auftritt.
	 * 
	 * @param programmDatei Datei des Programms in Pseudocode
	 * @return Inhalt der Datei als Zustand oder null
	 */
	public Zustand lies(File programmDatei) {
		try (Scanner leser = new Scanner(programmDatei)) {
			// Each line starts with POS, REG or a line number; tokens after the ones used are
			// discarded by nextLine.
			Zustand ausgabeZustand = new Zustand();
			while (leser.hasNext()) {
				String eintrag = leser.next();
				Zusatzbefehl zusatzkommando = null;
				try {
					// Tokens that are no Zusatzbefehl leave this null, so the line is read as a
					// program line.
					zusatzkommando = Zusatzbefehl.valueOf(eintrag);
				} catch (Exception fehler) {
				}
				if (zusatzkommando == Zusatzbefehl.POS) {
					ausgabeZustand.erlaubeNurPositiv(true);
					if (leser.hasNextLine()) leser.nextLine();
				} else if (zusatzkommando == Zusatzbefehl.REG) {
					// Missing or unreadable values count as 0, so "REG 4" sets cell 4 to 0.
					int zelle = 0;
					int zahl = 0;
					if (leser.hasNext()) {
						try {
							zelle = Integer.parseInt(leser.findInLine("\\S+"));
						} catch (Exception fehler) {
						}
					}
					if (leser.hasNext()) {
						try {
							zahl = Integer.parseInt(leser.findInLine("\\S+"));
						} catch (Exception fehler) {
						}
					}
					ausgabeZustand.setzeZelle(zelle, zahl);
					if (leser.hasNextLine()) leser.nextLine();
				} else {
					// -1 marks an unreadable line number and skips the line.
					int zeile = -1;
					Befehl kommando = null;
					Integer argument = null;
					try {
						zeile = Integer.parseInt(eintrag);
					} catch (Exception fehler) {
					}
					if (zeile >= 0 && leser.hasNext()) {
						try {
							kommando = Befehl.valueOf(leser.findInLine("\\S+"));
						} catch (Exception fehler) {
						}
						if (kommando != null) {
							// Without a valid integer argument such a command is dropped entirely.
							if (kommando.brauchtArgument() != 0) {
								if (leser.hasNext()) {
									try {
										argument = Integer.parseInt(leser.findInLine("\\S+"));
									} catch (Exception fehler) {
									}
									if (argument != null) {
										ausgabeZustand.setzeBefehl(zeile, kommando);
										ausgabeZustand.setzeArgument(zeile, argument);
									}
								}
							} else {
								ausgabeZustand.setzeBefehl(zeile, kommando);
							}
						}
					}
					if (leser.hasNextLine()) leser.nextLine();
				}
			}
			return ausgabeZustand;
		} catch (Exception fehler) {
			// Any failure, such as a missing file, yields null, never a partial state.
			return null;
		}
	}

}
