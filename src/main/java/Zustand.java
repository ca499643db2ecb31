import java.util.ArrayList;

/**
 * Repräsentiert mögliche Zustände von Programm, Daten, Beschaffenheit der Maschine sowie ihrer Variablen.
 */
public class Zustand {
    // Programm
    private boolean nurPositiv = false;
    /**
     * All three lists grow on demand; gaps are filled with null for commands and with 0 for
     * arguments and cells.
     */
    private ArrayList<Befehl> programmZeile = new ArrayList<Befehl>();
    private ArrayList<Integer> argument = new ArrayList<Integer>();
    // Daten
    private ArrayList<Integer> zellenInhalt = new ArrayList<Integer>();
    // Maschine
    private int akkumulator = 0;
    private int befehlszaehler = 0;


    /**
     * Reguliert, welches Vorzeichen Argumente und Speicherzellen einnehmen dürfen.
     * Ersetzt negative Argumente bzw. Speicherzellen durch 0, um den nunmehr nur noch zulässigen Operationsbereich nicht zu verlassen.
     * @param erlaubt .true., wenn nur nichtnegative Werte zulässig sind
     */
    public void erlaubeNurPositiv(boolean erlaubt) {
        // Merken
        nurPositiv = erlaubt;
        // Positiver Bereich
        if (nurPositiv) {
            // Ersetze negative Argumente
            for (int i = 0; i < argument.size(); i++) {
                // Applied only when switching the mode on; switching it off later does not bring
                // back the replaced negative values.
                if (argument.get(i) < 0) {
                    argument.set(i, 0);
                }
            }
            // Ersetze negative Zahlen in den Speicherzellen
            for (int i = 0; i < zellenInhalt.size(); i++) {
                if (zellenInhalt.get(i) < 0) {
                    zellenInhalt.set(i, 0);
                }
            }
        }
    }

    /**
     * Erfragt, ob Argumente und Speicherzellen nur nichtnegative Werte annehmen dürfen.
     * @return .true., wenn nur nichtnegative Werte zulässig sind
     */
    public boolean istNurPositiv() {
        return nurPositiv;
    }

    /**
     * Ergänzt den Befehl in dem Programmteil.
     * @param zeile Zeile an der der Befehl eintritt
     * @param kommando  Befehl
     */
    public void setzeBefehl(int zeile, Befehl kommando) {
        // Fülle bis zur Zeile auf
        for (int diff = zeile - programmZeile.size(); diff >= 0; diff--) {
            // Runs zeile - size + 1 times when zeile >= size, so afterwards size is zeile + 1.
            // Example: on an empty list, zeile 3 adds four nulls. A negative zeile adds nothing,
            // and set then throws IndexOutOfBoundsException.
            programmZeile.add(null);
        }
        // Befehl setzen
        programmZeile.set(zeile, kommando);
    }

    /**
     * Erfragt den Befehl innerhalb des Programmteils an einer gegebenen Programmzeile.
     * @param zeile Zeile mit dem gesuchten Befehl
     * @return  Befehl bzw. null, falls in der Zeile kein Befehl gesetzt ist
     */
    public Befehl gibBefehl(int zeile) {
        // Fülle bis zur Zeile auf
        for (int diff = zeile - programmZeile.size(); diff >= 0; diff--) {
            // Even a read grows the list, so asking for any zeile >= 0 never throws but yields
            // null when no command is set.
            programmZeile.add(null);
        }
        // Befehl entziffern
        return programmZeile.get(zeile);
    }

    /**
     * Ergänzt das Argument innerhalb des Datenteils.
     * Das Argument wird nur gesetzt, wenn der Befehl der Zeile ein Argument benötigt und das Vorzeichen zulässig ist.
     * @param zeile Zeile an der das Argument eingesetzt wird
     * @param zahl Argument
     * @return .true., wenn das Argument gesetzt wurde
     */
    public boolean setzeArgument(int zeile, int zahl) {
        // Argument setzen, wenn möglich
        if (gibBefehl(zeile).brauchtArgument() != 0 && (!nurPositiv && gibBefehl(zeile).brauchtArgument() <= 0 || zahl >= 0)) {
            // Fülle bis zur Zeile auf
            for (int diff = zeile - argument.size(); diff >= 0; diff--) {
                // Reached only if the line's command has brauchtArgument() != 0 and either zahl >=
                // 0, or nurPositiv is false and brauchtArgument() is negative. Example:
                // brauchtArgument() of 1 refuses -3 even with nurPositiv false. The gibBefehl
                // calls in the condition may already have grown programmZeile.
                argument.add(0);
            }
            argument.set(zeile, zahl);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Erfragt das Argument einer bestimmten Zeile.
     * @param zeile Zeile
     * @return Argumentinhalt
     */
    public int gibArgument(int zeile) {
        // Fülle bis zur Zeile auf
        for (int diff = zeile - argument.size(); diff >= 0; diff--) {
            argument.add(0);
        }
        return argument.get(zeile);
    }

    /**
     * Belegt das Datenteil mit einer neuen Zahl.
     * @param zelle Zelle, die belegt werden soll
     * @param zahl  Neue Zahl
     * @return .true., wenn die Zahl gesetzt wurde (und das Vorzeichen in ordnung ist)
     */
    public boolean setzeZelle(int zelle, int zahl) {
        // Zahl setzen, wenn möglich
        if (nurPositiv && zahl < 0) {
            // Zero passes; only negative numbers are refused, and only in positive mode.
            return false;
        } else {
            // Fülle bis zur Zelle auf
            for (int diff = zelle - zellenInhalt.size(); diff >= 0; diff--) {
                zellenInhalt.add(0);
            }
            zellenInhalt.set(zelle, zahl);
            return true;
        }
    }

    /**
     * Erfragt den Inhalt einer Zelle.
     * @param zelle Zelle
     * @return Inhalt ihrer Zelle
     */
    public int gibZellenInhalt(int zelle) {
        // Fülle bis zur Zelle auf
        for (int diff = zelle - zellenInhalt.size(); diff >= 0; diff--) {
            zellenInhalt.add(0);
        }
        return zellenInhalt.get(zelle);
    }

    /**
     * Erfragt das Programm.
     * @return Programm
     */
    public ArrayList<Befehl> gibProgramm() {
        // Returns the list itself, not a copy, so changes by the caller alter this state without
        // the sign check. The same holds for gibArgumente and gibSpeicherbelegung.
        return programmZeile;
    }

    /**
     * Erfragt die Argumente.
     * @return Argumente
     */
    public ArrayList<Integer> gibArgumente() {
        return argument;
    }

    /**
     * Erfragt die Belegung der Speicherzellen.
     * @return Belegung
     */
    public ArrayList<Integer> gibSpeicherbelegung() {
        return zellenInhalt;
    }

    /**
     * Nimmt Einfluss auf den Akkumulator.
     * @param zahl Inhalt
     */
    public void setzeAkkumulatorinhalt(int zahl) {
        // Not checked against nurPositiv, so the accumulator may hold a negative value in either
        // mode.
        akkumulator = zahl;
    }

    /**
     * Erfragt den Akkumulator-Inhalt.
     * @return Inhalt
     */
    public int gibAkkumulatorinhalt() {
        return akkumulator;
    }

    /**
     * Nimmt Einfluss auf den Befehlszähler.
     * @param zahl Inhalt
     */
    public void setzeBefehlszaehlerinhalt(int zahl) {
        befehlszaehler = zahl;
    }

    /**
     * Erhöhe den Befehlszähler eigenständig.
     */
    public void erhoeheBefehlszaehler() {
        // No bound against the program length; at Integer.MAX_VALUE the counter wraps to
        // Integer.MIN_VALUE.
        befehlszaehler++;
    }

    /**
     * Erfragt den Befehlszähler-Inhalt.
     * @return Inhalt
     */
    public int gibBefehlszaehlerinhalt() {
        return befehlszaehler;
    }
}
