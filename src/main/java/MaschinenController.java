import java.io.File;

/**
 * Interface der Maschine fuer den Controller. Definiert fuer die Funktionen des
 * Controller die Schnittstelle. Der Controller erhaelt neu, laden, speichern,
 * ende, laufe, laufeschrittweise, fortsetze, unterbrich, abbruch, zelleaendern,
 * befehlaendern, positivaendern, verlangsamen, beschleunigen als Befehle.
 */
public interface MaschinenController {

	/**
	 * Setzt die View sowie deren Beobachter und aktualisiert dieses abschliessend.
	 * 
	 * @param ansicht Instanz der Oberflaeche
	 */
	public void setzeView(MaschinenView ansicht);

	/**
	 * Loescht das Programm.
	 */
	public void neu();

	/**
	 * Laedt ein Programm aus einer Datei.
	 * 
	 * @param programmDatei Datei des Programms in psuedocode
	 */
	public void ladeProgramm(File programmDatei);

	/**
	 * Speichert das aktuelle Programm.
	 * 
	 * @param programmDatei Datei, welche das Programm in Pseudocode beinhaltet
	 */
	public void speichereProgramm(File programmDatei);

	/**
	 * Schliesst das Programm.
	 */
	public void ende();

	/**
	 * Laesst das aktuelle Programm laufen.
	 */
	public void laufe();

	/**
	 * Laesst das Programm schrittweise laufen.
	 */
	public void laufeSchrittweise();

	/**
	 * Unterbricht die Programmausfuehrung.
	 */
	public void unterbrich();

	/**
	 * Setzt die Programmausfuehrung fort.
	 */
	public void setzeFort();

	/**
	 * Bricht die aktuelle Programmausfuehrung ab.
	 */
	public void brichAb();

	/**
	 * Erlaubt nur positive Inhalte in Zellen und im Akkumulator.
	 * 
	 * @param erlaubt Ob nur positive Inhalte erlaubt sein sollen
	 */
	public void erlaubeNurPositiv(boolean erlaubt);

	/**
	 * Verlangsamt das Programm.
	 */
	public void verlangsame();

	/**
	 * Beschleunigt das Programm.
	 */
	public void beschleunige();

	/**
	 * Aendert einen Befehl.
	 * 
	 * @param zeile        betroffene Zeile
	 * @param neuerBefehl  neuer Befehl fuer die Zeile
	 */
	public void setzeBefehl(int zeile, Befehl neuerBefehl);

	/**
	 * Aendert das Argument einer Zeile.
	 * 
	 * @param zeile  betroffene Zeile
	 * @param argument  neues Argument fuer die Zeile
	 * @return ob das Aendern erfolgreich war
	 */
	public boolean setzeArgument(int zeile, int argument);

	/**
	 * Aendert den Inhalt einer Zelle.
	 * 
	 * @param zelle             betroffene Zelle
	 * @param neuerZelleninhalt neuer Inhalt der Zelle
	 * @return ob das Aendern erfolgreich war
	 */
	public boolean setzeZelle(int zelle, int neuerZelleninhalt);

}
