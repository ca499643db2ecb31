/*
 * Declares the operations of a machine model: clearing, loading, saving and editing a program with
 * its arguments and memory cells, running it whole or stepwise with pause, resume and abort,
 * changing speed and sign rules, reading program, registers and counters, and registering
 * observers.
 */
import java.io.File;
import java.util.ArrayList;

/**
 * Modell-Interface für das Computer-Experiment
 */
public interface MaschinenModel {

    /**************** Öffentliche Methoden für den Benutzer ****************/

    void neu();

    /**
     * The controller inverts this result to decide whether saving stays allowed.
     */
    boolean ladeProgramm(File programmDatei);

    boolean speichereProgramm(File programmDatei);

    void laufe();

    void laufeSchrittweise();

    void unterbrich();

    void setzeFort();

    void brichAb();

    void erlaubeNurPositiv(boolean erlaubt);

    void verlangsame();

    void beschleunige();

    void setzeBefehl(int zeile, Befehl kommando);

    /**
     * The controller allows saving only when this returns true.
     */
    boolean setzeArgument(int zeile, int zahl);

    boolean setzeZelle(int zelle, int zahl);


    /**************** Getter ****************/

    ArrayList<Befehl> gibProgramm();

    ArrayList<Integer> gibArgumente();

    ArrayList<Integer> gibSpeicherbelegung();

    int gibBefehlsnummer();

    int gibZellennummer();

    int gibZelleninhalt();

    int gibAkkumulatorinhalt();

    int gibBefehlszaehlerinhalt();

    boolean gibVorzeichen();

    int gibTaktzahl();


    /**************** Beobachterfunktionalität ****************/

    void speichereAlsBeobachter(MaschinenBeobachter beobachter);

    void loescheAlsBeobachter(MaschinenBeobachter beobachter);
}
