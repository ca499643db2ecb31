/**
 * Speichert alle vorhandenen Befehle der Registermaschine.
 * Kennt damit auch, ob ein Argument zugehörig ist.
 */
public enum Befehl {

	/**
	 * CLOAD's -1 also means one argument, which unlike the others may be negative.
	 * ____ is never written to a file.
	 */
	____(0), LOAD(1), STORE(1), CLOAD(-1), ADD(1), SUB(1), MULT(1),
	DIV(1), JUMP(1), JGT(1), JGE(1), JEQ(1), JLE(1), JLT(1),
	INC(0), DEC(0), END(0);

	// Speichert die Anzahl der zugehoerigen Argumente.
	private int argumentAnzahl;

	/**
	 * Erstellt einen Befehl fuer die Registermaschine.
	 * 
	 * @param argumentAnzahl Anzahl der zugehoerigen Argumente
	 */
	private Befehl(int argumentAnzahl) {
		this.argumentAnzahl = argumentAnzahl;
	}

	/**
	 * Gibt an, ob der Befehl ein Argument braucht (ungleich 0).
	 * 
	 * @return Gibt die Anzahl an Argumenten zurueck
	 */
	public int brauchtArgument() {
		return this.argumentAnzahl;
	}

}
