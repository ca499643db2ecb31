/**
 * Interface fuer den Beobachter der Maschine. Damit wird es moeglich direkt
 * auf Aenderungen im Zustand zu reagieren. Die einzelnen Attribute muessen
 * nochmals aktualisiert werden, damit der Beobachter weiss, was zu tun ist.
 */
public interface MaschinenBeobachter {

	/**
	 * Laedt die Grundwerte.
	 */
	public void lade();

	/**
	 * Faerbt die Befehlsnummer.
	 */
	public void faerbeBefehlsnummer();

	/**
	 * Entfaerbt die Befehlsnummer.
	 */
	public void entfaerbeBefehlsnummer();

	/**
	 * Faerbt Argument und Akkumulator.
	 */
	public void faerbeArgumentUndAkkumulator();

	/**
	 * Entfaerbt Argument und Akkumulator.
	 */
	public void entfaerbeArgumentUndAkkumulator();

	/**
	 * Aktualisiert den Akkumulatorinhalt.
	 */
	public void aktualisiereAkkumulator();

	/**
	 * Einfachstes Faerben des Akkumulators.
	 */
	public void faerbeAkkumulator();

	/**
	 * Einfachstes Entfaerben des Akkumulators.
	 */
	public void entfaerbeAkkumulator();

	/**
	 * Faerbt Argument und Zellennummer.
	 */
	public void faerbeArgumentUndZelle();

	/**
	 * Entfaerbt Argument und Zellennummer.
	 */
	public void entfaerbeArgumentUndZelle();

	/**
	 * Faerbt den Zelleninhalt und den Akkumulator.
	 */
	public void faerbeZellenInhaltUndAkkumulator();

	/**
	 * Aktualisiert den Zelleninhalt.
	 */
	public void aktualisiereZelleninhalt();

	/**
	 * Faerbt den Zelleninhalt.
	 */
	public void faerbeZelleninhalt();

	/**
	 * Entfaerbt den Zelleninhalt.
	 */
	public void entfaerbeZelleninhalt();

	/**
	 * Faerbt den Zelleninhalt und die Zelle.
	 */
	public void faerbeZellenInhaltUndZelle();

	/**
	 * Entfaerbt den Zelleninhalt und die Zelle.
	 */
	public void entfaerbeZellenInhaltUndZelle();

	/**
	 * Aktualisiert den Befehlszaehlerinhalt.
	 */
	public void aktualisiereBefehlszaehler();

	/**
	 * Faerbt das Argument und den Befehlszaehler.
	 */
	public void faerbeArgumentUndBefehlszaehler();

	/**
	 * Faerbt den Befehlszaehlerinhalt.
	 */
	public void faerbeBefehlszaehler();

	/**
	 * Entfaerbt den Befehlszaehler.
	 */
	public void entfaerbeBefehlszaehler();

	/**
	 * Faerbt den Ladebefehl ein.
	 */
	public void faerbeLadebefehl();

	/**
	 * Faerbt den Speicherbefehl ein.
	 */
	public void faerbeSpeicherbefehl();

	/**
	 * Faerbt jeden Rechenbefehl ein.
	 */
	public void faerbeRechenbefehl();

	/**
	 * Faerbt die Sprungbefehle ein.
	 */
	public void faerbeSprungbefehl();

	/**
	 * Entfaerbt alle Befehle.
	 */
	public void entfaerbeBefehl();

	/**
	 * Aktualisiert das gewahlte Vorzeichen.
	 */
	public void aktualisiereVorzeichen();

	/**
	 * Aktualisiert die Taktzahl.
	 */
	public void aktualisiereTaktzahl();

	/**
	 * Prozedur, wenn das Programm abbricht.
	 * 
	 * @param nachricht Nachricht, warum der Abbruch unterlaufen ist
	 */
	public void brichAbMitNachricht(String nachricht);

}
