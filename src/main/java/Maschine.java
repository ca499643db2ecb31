/*
 * Executes a register-machine program held in a Zustand and reports every change to the registered
 * MaschinenBeobachter. Loading and saving go through the Datenleser and Datenschreiber singletons,
 * and neu or a successful load swaps in a new Zustand and calls lade on each observer. laufe,
 * laufeSchrittweise and setzeFort each start a LaufeLos thread that first joins the previous one.
 * Only the thread stored in laeufer keeps looping, so a new start ends the old loop after its
 * current command. unterbrich and brichAb only clear istAktiv, and in step mode every highlight
 * step pauses for taktzahl milliseconds.
 */
import java.io.File;
import java.util.ArrayList;

/**
 * Implementiert die virtuelle Maschine sowie deren Befehle. Die Befehle werden
 * entsprechend der Uebergabe des Programmpseudocodes entgegengenommen. Die
 * Kommunikation mit der Oberflaeche findet mittels eines Observermusters statt.
 */
public class Maschine implements MaschinenModel {

	// Zustand der virtuellen Maschine.
	private Zustand zustand;
	// Befehlsnummer, welche gerade ausgefuehrt wird, oder in Ausfuehrung ist.
	private int aktuelleBefehlsNummer;
	// Speichert den aktuellen Zellennummereintrag.
	private int aktuelleZellenNummer;
	// Zeigt, ob ein Programm aktiv ist.
	private volatile boolean istAktiv;
	// Zuletzt gestarteter Thread; nur er fuehrt das Programm aus.
	private volatile Thread laeufer;
	// Zeigt, dass das Programm schrittweise ausgefuehrt werden soll.
	private boolean laeuftSchrittweise;
	// Taktzahl des Programms.
	private double taktzahl;
	// Beobachterliste.
	private ArrayList<MaschinenBeobachter> maschinenBeobachter;

	// Ordnet die Inhalte zu.
	public Maschine() {
		this.zustand = new Zustand();
		this.aktuelleBefehlsNummer = 0;
		this.aktuelleZellenNummer = 0;
		this.istAktiv = false;
		this.laeuftSchrittweise = false;
		// Pause in milliseconds that pausiere sleeps between highlight steps. Every pausiere call
		// in run sits behind laeuftSchrittweise, so only step mode waits.
		this.taktzahl = 1000;
		this.maschinenBeobachter = new ArrayList<>();
	}

	@Override
	public void neu() {
		this.zustand = new Zustand();
		// Only the Zustand is replaced; aktuelleBefehlsNummer, aktuelleZellenNummer and taktzahl
		// keep their values.
		benachrichtigeBeobachter();
	}

	@Override
	public boolean ladeProgramm(File programmDatei) {
		Zustand ladeZustand = Datenleser.gibDatenleser().lies(programmDatei);
		// Datenleser returns null when reading throws. The current program then stays, and the
		// observers are not told.
		if (ladeZustand == null) {
			return false;
		}
		this.zustand = ladeZustand;
		benachrichtigeBeobachter();
		return true;
	}

	@Override
	public boolean speichereProgramm(File programmDatei) {
		// The result is false if the file could not be opened or PrintWriter reported an error
		// while writing.
		return Datenschreiber.gibDatenschreiber().schreibe(this.zustand, programmDatei);
	}

	@Override
	public void laufe() {
		// A true flag tells run that this is a fresh start, so run resets the accumulator and the
		// counter to 0.
		this.istAktiv = true;
		this.laeuftSchrittweise = false;
		// The LaufeLos must be built before laeufer is reassigned. Its vorgaenger field copies
		// laeufer at construction, so it captures the thread that may still be running.
		this.laeufer = new Thread(new LaufeLos());
		this.laeufer.start();
	}

	@Override
	public void laufeSchrittweise() {
		this.istAktiv = true;
		// Every highlight and pause in run checks this flag.
		this.laeuftSchrittweise = true;
		this.laeufer = new Thread(new LaufeLos());
		this.laeufer.start();
	}

	@Override
	public void unterbrich() {
		// Only clears the flag. The running thread leaves its loop after the current command and
		// keeps the accumulator and counter for setzeFort.
		this.istAktiv = false;
	}

	@Override
	public void setzeFort() {
		// After unterbrich, istAktiv is false, so run sets it again and continues at the stored
		// counter instead of resetting it. The last chosen mode, stepwise or not, stays in effect.
		this.laeufer = new Thread(new LaufeLos());
		this.laeufer.start();
	}

	@Override
	public void brichAb() {
		this.istAktiv = false;
	}

	@Override
	public void erlaubeNurPositiv(boolean erlaubt) {
		// Only the flag in the Zustand changes, so observers get aktualisiereVorzeichen instead of
		// a full lade.
		this.zustand.erlaubeNurPositiv(erlaubt);
		for (MaschinenBeobachter b : maschinenBeobachter) {
			b.aktualisiereVorzeichen();
		}
	}

	@Override
	public void verlangsame() {
		// 1.25 and 0.8 are reciprocals: 1000 ms becomes 1250 after one slow-down and 1000 again
		// after one speed-up, once rounded.
		this.taktzahl = this.taktzahl * 1.25;
		for (MaschinenBeobachter b : maschinenBeobachter) {
			b.aktualisiereTaktzahl();
		}
	}

	@Override
	public void beschleunige() {
		this.taktzahl = this.taktzahl * 0.8;
		for (MaschinenBeobachter b : maschinenBeobachter) {
			b.aktualisiereTaktzahl();
		}
	}

	@Override
	public void setzeBefehl(int zeile, Befehl kommando) {
		this.zustand.setzeBefehl(zeile, kommando);
	}

	@Override
	public boolean setzeArgument(int zeile, int zahl) {
		return this.zustand.setzeArgument(zeile, zahl);
	}

	@Override
	public boolean setzeZelle(int zelle, int zahl) {
		return this.zustand.setzeZelle(zelle, zahl);
	}

	@Override
	public ArrayList<Befehl> gibProgramm() {
		return this.zustand.gibProgramm();
	}

	@Override
	public ArrayList<Integer> gibArgumente() {
		return this.zustand.gibArgumente();
	}

	@Override
	public ArrayList<Integer> gibSpeicherbelegung() {
		return this.zustand.gibSpeicherbelegung();
	}

	@Override
	public int gibBefehlsnummer() {
		return this.aktuelleBefehlsNummer;
	}

	@Override
	public int gibZellennummer() {
		return this.aktuelleZellenNummer;
	}

	@Override
	public int gibZelleninhalt() {
		// Reads the cell that a command last addressed, from whatever Zustand is current.
		return this.zustand.gibZellenInhalt(this.aktuelleZellenNummer);
	}

	@Override
	public int gibAkkumulatorinhalt() {
		return this.zustand.gibAkkumulatorinhalt();
	}

	@Override
	public int gibBefehlszaehlerinhalt() {
		return this.zustand.gibBefehlszaehlerinhalt();
	}

	@Override
	public boolean gibVorzeichen() {
		return this.zustand.istNurPositiv();
	}

	@Override
	public int gibTaktzahl() {
		// Rounded the same way that pausiere rounds before sleeping.
		return (int) Math.round(this.taktzahl);
	}

	@Override
	public void speichereAlsBeobachter(MaschinenBeobachter b) {
		this.maschinenBeobachter.add(b);
	}

	@Override
	public void loescheAlsBeobachter(MaschinenBeobachter b) {
		this.maschinenBeobachter.remove(b);
	}

	/**
	 * Benachrichtigt alle Beobachter.
	 */
	private void benachrichtigeBeobachter() {
		for (MaschinenBeobachter b : maschinenBeobachter) {
			b.lade();
		}
	}

	/**
	 * Thread innerhalb der Maschine zum Ausfuehren des Programms.
	 */
	private class LaufeLos implements Runnable {

		// Thread, der vor diesem gestartet wurde; gelesen, bevor laeufer auf den neuen Thread zeigt.
		private final Thread vorgaenger = laeufer;

		/**
		 * Wartet, bis der vorige Thread seinen letzten Befehl beendet hat.
		 */
		private void warteAufVorgaenger() {
			// Joining keeps two threads from changing the Zustand at once. The predecessor stops
			// after its current command because laeufer no longer points to it. An interrupt is
			// swallowed, and the run then goes on without waiting.
			try {
				if (this.vorgaenger != null) {
					this.vorgaenger.join();
				}
			} catch (InterruptedException fehler) {
			}
		}

		/**
		 * Pausiert den Thread entsprechend der Taktzahl.
		 */
		private void pausiere() {
			try {
				// Math.round turns the double into the long milliseconds that sleep expects; an
				// interrupt ends the pause early.
				Thread.sleep(Math.round(taktzahl));
			} catch (Exception fehler) {
			}
		}

		@SuppressWarnings("incomplete-switch")
		@Override
		public void run() {
			if (istAktiv) {
				warteAufVorgaenger();
				zustand.setzeAkkumulatorinhalt(0);
				zustand.setzeBefehlszaehlerinhalt(0);
			} else {
				istAktiv = true;
				warteAufVorgaenger();
			}
			// Observers see the reset or resumed accumulator and counter before any command runs.
			for (MaschinenBeobachter b : maschinenBeobachter) {
				b.aktualisiereAkkumulator();
				b.aktualisiereBefehlszaehler();
			}
			// Either condition ends the loop. istAktiv is cleared by unterbrich, brichAb, END and
			// errors, and a newer thread in laeufer retires this one.
			while (istAktiv && laeufer == Thread.currentThread()) {
				// Taken from the counter at the top of each step, so it names the line being
				// executed even after the counter moves on.
				aktuelleBefehlsNummer = zustand.gibBefehlszaehlerinhalt();
				if (laeuftSchrittweise) {
					for (MaschinenBeobachter b : maschinenBeobachter) {
						b.faerbeBefehlsnummer();
					}
					pausiere();
				}
				Befehl kommando = zustand.gibBefehl(aktuelleBefehlsNummer);
				// 0 for lines without a stored argument.
				int zahl = zustand.gibArgument(aktuelleBefehlsNummer);
				if (kommando != null) {
					switch (kommando) {
					case ADD:
					case SUB:
					case MULT:
					case DIV:
						// Set before the highlight steps so that gibZellennummer and
						// gibZelleninhalt report the addressed cell while it is colored.
						aktuelleZellenNummer = zahl;
						if (laeuftSchrittweise) {
							for (MaschinenBeobachter b : maschinenBeobachter) {
								b.faerbeRechenbefehl();
							}
							pausiere();
							for (MaschinenBeobachter b : maschinenBeobachter) {
								b.faerbeArgumentUndZelle();
							}
							pausiere();
							for (MaschinenBeobachter b : maschinenBeobachter) {
								b.faerbeZellenInhaltUndAkkumulator();
							}
							pausiere();
						}
						int wert = zustand.gibZellenInhalt(zahl);
						switch (kommando) {
						case ADD:
							zustand.setzeAkkumulatorinhalt(zustand.gibAkkumulatorinhalt() + wert);
							break;
						case SUB:
							zustand.setzeAkkumulatorinhalt(zustand.gibAkkumulatorinhalt() - wert);
							// When only positive values are allowed, the result is clamped:
							// accumulator 3 minus cell value 5 gives -2, which is stored as 0.
							if (zustand.istNurPositiv()
									&& zustand.gibAkkumulatorinhalt() < 0) {
								zustand.setzeAkkumulatorinhalt(0);
							}
							break;
						case MULT:
							zustand.setzeAkkumulatorinhalt(zustand.gibAkkumulatorinhalt() * wert);
							break;
						case DIV:
							// Division by 0 stops the run and leaves only this inner switch. The
							// accumulator stays unchanged, and the counter below still moves past
							// the DIV line.
							if (wert == 0) {
								istAktiv = false;
								for (MaschinenBeobachter b : maschinenBeobachter) {
									b.brichAbMitNachricht("Division durch 0.");
								}
								break;
							}
							// Java integer division truncates toward zero, so 7 / -2 gives -3.
							zustand.setzeAkkumulatorinhalt(zustand.gibAkkumulatorinhalt() / wert);
							break;
						}
						for (MaschinenBeobachter b : maschinenBeobachter) {
							b.aktualisiereAkkumulator();
						}
						if (laeuftSchrittweise) {
							for (MaschinenBeobachter b : maschinenBeobachter) {
								b.faerbeAkkumulator();
							}
							pausiere();
						}
						zustand.erhoeheBefehlszaehler();
						for (MaschinenBeobachter b : maschinenBeobachter) {
							b.aktualisiereBefehlszaehler();
						}
						break;
					case JUMP:
					case JGT:
					case JGE:
					case JEQ:
					case JLE:
					case JLT:
						// For jumps this holds the target line, not a cell number.
						aktuelleZellenNummer = zahl;
						if (laeuftSchrittweise) {
							for (MaschinenBeobachter b : maschinenBeobachter) {
								b.faerbeSprungbefehl();
							}
							pausiere();
							for (MaschinenBeobachter b : maschinenBeobachter) {
								b.faerbeArgumentUndBefehlszaehler();
							}
							pausiere();
						}
						zustand.erhoeheBefehlszaehler();
						switch (kommando) {
						case JUMP:
							zustand.setzeBefehlszaehlerinhalt(zahl);
							break;
						case JGT:
							if (zustand.gibAkkumulatorinhalt() > 0) {
								zustand.setzeBefehlszaehlerinhalt(zahl);
							}
							break;
						case JGE:
							if (zustand.gibAkkumulatorinhalt() >= 0) {
								zustand.setzeBefehlszaehlerinhalt(zahl);
							}
							break;
						case JEQ:
							if (zustand.gibAkkumulatorinhalt() == 0) {
								zustand.setzeBefehlszaehlerinhalt(zahl);
							}
							break;
						case JLE:
							if (zustand.gibAkkumulatorinhalt() <= 0) {
								zustand.setzeBefehlszaehlerinhalt(zahl);
							}
							break;
						case JLT:
							if (zustand.gibAkkumulatorinhalt() < 0) {
								zustand.setzeBefehlszaehlerinhalt(zahl);
							}
							break;
						}
						for (MaschinenBeobachter b : maschinenBeobachter) {
							b.aktualisiereBefehlszaehler();
						}
						if (laeuftSchrittweise) {
							for (MaschinenBeobachter b : maschinenBeobachter) {
								b.faerbeBefehlszaehler();
							}
							pausiere();
						}
						break;
					case INC:
					case DEC:
						// INC and DEC take no argument and leave aktuelleZellenNummer unchanged.
						if (laeuftSchrittweise) {
							for (MaschinenBeobachter b : maschinenBeobachter) {
								b.faerbeRechenbefehl();
							}
							pausiere();
						}
						switch (kommando) {
						case INC:
							zustand.setzeAkkumulatorinhalt(zustand.gibAkkumulatorinhalt() + 1);
							break;
						case DEC:
							zustand.setzeAkkumulatorinhalt(zustand.gibAkkumulatorinhalt() - 1);
							// DEC clamps like SUB, so with only positive values allowed, an
							// accumulator of 0 stays 0.
							if (zustand.istNurPositiv()
									&& zustand.gibAkkumulatorinhalt() < 0) {
								zustand.setzeAkkumulatorinhalt(0);
							}
							break;
						}
						for (MaschinenBeobachter b : maschinenBeobachter) {
							b.aktualisiereAkkumulator();
						}
						if (laeuftSchrittweise) {
							for (MaschinenBeobachter b : maschinenBeobachter) {
								b.faerbeAkkumulator();
							}
							pausiere();
						}
						zustand.erhoeheBefehlszaehler();
						for (MaschinenBeobachter b : maschinenBeobachter) {
							b.aktualisiereBefehlszaehler();
						}
						break;
					case LOAD:
						aktuelleZellenNummer = zahl;
						if (laeuftSchrittweise) {
							for (MaschinenBeobachter b : maschinenBeobachter) {
								b.faerbeLadebefehl();
							}
							pausiere();
							for (MaschinenBeobachter b : maschinenBeobachter) {
								b.faerbeArgumentUndZelle();
							}
							pausiere();
							for (MaschinenBeobachter b : maschinenBeobachter) {
								b.faerbeZellenInhaltUndAkkumulator();
							}
							pausiere();
						}
						zustand.setzeAkkumulatorinhalt(zustand.gibZellenInhalt(zahl));
						for (MaschinenBeobachter b : maschinenBeobachter) {
							b.aktualisiereAkkumulator();
						}
						if (laeuftSchrittweise) {
							for (MaschinenBeobachter b : maschinenBeobachter) {
								b.faerbeAkkumulator();
							}
							pausiere();
						}
						zustand.erhoeheBefehlszaehler();
						for (MaschinenBeobachter b : maschinenBeobachter) {
							b.aktualisiereBefehlszaehler();
						}
						break;
					case STORE:
						aktuelleZellenNummer = zahl;
						if (laeuftSchrittweise) {
							for (MaschinenBeobachter b : maschinenBeobachter) {
								b.faerbeSpeicherbefehl();
							}
							pausiere();
							for (MaschinenBeobachter b : maschinenBeobachter) {
								b.faerbeArgumentUndZelle();
							}
							pausiere();
							for (MaschinenBeobachter b : maschinenBeobachter) {
								b.faerbeZellenInhaltUndAkkumulator();
							}
							pausiere();
						}
						zustand.setzeZelle(zahl, zustand.gibAkkumulatorinhalt());
						for (MaschinenBeobachter b : maschinenBeobachter) {
							b.aktualisiereZelleninhalt();
						}
						if (laeuftSchrittweise) {
							for (MaschinenBeobachter b : maschinenBeobachter) {
								b.faerbeZelleninhalt();
							}
							pausiere();
						}
						zustand.erhoeheBefehlszaehler();
						for (MaschinenBeobachter b : maschinenBeobachter) {
							b.aktualisiereBefehlszaehler();
						}
						break;
					case CLOAD:
						if (laeuftSchrittweise) {
							for (MaschinenBeobachter b : maschinenBeobachter) {
								b.faerbeLadebefehl();
							}
							pausiere();
							for (MaschinenBeobachter b : maschinenBeobachter) {
								b.faerbeArgumentUndAkkumulator();
							}
							pausiere();
						}
						// The argument itself becomes the accumulator. No cell is read, and there
						// is no clamping to 0, even when only positive values are allowed.
						zustand.setzeAkkumulatorinhalt(zahl);
						for (MaschinenBeobachter b : maschinenBeobachter) {
							b.aktualisiereAkkumulator();
						}
						if (laeuftSchrittweise) {
							for (MaschinenBeobachter b : maschinenBeobachter) {
								b.faerbeAkkumulator();
							}
							pausiere();
						}
						zustand.erhoeheBefehlszaehler();
						for (MaschinenBeobachter b : maschinenBeobachter) {
							b.aktualisiereBefehlszaehler();
						}
						break;
					case END:
						if (laeuftSchrittweise) {
							pausiere();
						}
						// The counter is not advanced, so it stays on the END line. A null message
						// marks a normal end rather than an error.
						istAktiv = false;
						for (MaschinenBeobachter b : maschinenBeobachter) {
							b.brichAbMitNachricht(null);
						}
						break;
					// Of the enum values, only ____ has no case above, so a ____ line reached
					// during a run stops it here.
					default:
						istAktiv = false;
						for (MaschinenBeobachter b : maschinenBeobachter) {
							b.brichAbMitNachricht("Ungueltiger Befehl.");
						}
						break;
					}
					// In step mode each step ends with a pause, a reset of every highlight and a
					// second pause, so the next command starts uncolored.
					if (laeuftSchrittweise) {
						pausiere();
						for (MaschinenBeobachter b : maschinenBeobachter) {
							b.entfaerbeBefehlsnummer();
							b.entfaerbeBefehl();
							b.entfaerbeArgumentUndZelle();
							b.entfaerbeZelleninhalt();
							b.entfaerbeAkkumulator();
							b.entfaerbeBefehlszaehler();
						}
						pausiere();
					}
				} else {
					// A line without a command stops the run, and break leaves the while loop
					// directly.
					istAktiv = false;
					for (MaschinenBeobachter b : maschinenBeobachter) {
						b.brichAbMitNachricht("Ungueltiger Befehl.");
					}
					break;
				}
			}
		}

	}

}
