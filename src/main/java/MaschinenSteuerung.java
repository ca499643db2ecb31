import java.io.File;

/**
 * Steuerung - Vermittler Ansicht-Modell
 */
public class MaschinenSteuerung implements MaschinenController {
    // Referenz auf das Modell
    private MaschinenModel model;
    // Referenz auf die Ansicht
    private MaschinenView view;
    // Merker für nur positive Argumente und Speicherzellen
    private boolean positiv;

    // Konstruktor
    public MaschinenSteuerung(MaschinenModel modell) {
        // Modell speichern
        model = modell;
        // Anfangs sind auch negative Argumente und Zahlen erlaubt
        positiv = false;
    }

    /**
     * Must run before any other method here, because they all use view, which stays null until
     * this call. Start calls it right after creating the window.
     */
    public void setzeView(MaschinenView ansicht) {
        // Ansicht speichern
        view = ansicht;
        // Bei jedem Start darf nicht gespeichert werden
        view.erlaubeSpeichern(false);
        // Bei jedem Start darf gelaufen werden
        view.erlaubeLaufen(true);
        // Alle weiteren Operationen anfangs verboten
        view.erlaubeUnterbrechen(false);
        view.erlaubeFortsetzen(false);
        view.erlaubeAbbrechen(false);
    }

    // Neues Programm
    public void neu() {
        // Maschine leeren
        model.neu();
        // Nichts zu speichern
        view.erlaubeSpeichern(false);
    }

    /**
     * Saving is enabled exactly when the model reports false; a true result disables it.
     */
    public void ladeProgramm(File programmDatei) {
        // Programm laden
        view.erlaubeSpeichern(!model.ladeProgramm(programmDatei));
    }

    public void speichereProgramm(File programmDatei) {
        // Programm speichern
        view.erlaubeSpeichern(!model.speichereProgramm(programmDatei));
    }

    /**
     * Ends the whole JVM with status 0; nothing is saved first.
     */
    public void ende() {
        // Tschüß
        System.exit(0);
    }

    /**
     * Buttons are switched before the model starts, so editing and sign changes are already off
     * while it runs; only brichAb turns them back on.
     */
    public void laufe() {
        // Wähle Verfügbarkeit der Buttons
        view.erlaubeLaufen(false);
        view.erlaubeUnterbrechen(true);
        view.erlaubeAbbrechen(true);
        view.erlaubeEditieren(false);
        view.erlaubeVorzeichenaenderung(false);
        // Starte das Modell
        model.laufe();
    }

    public void laufeSchrittweise() {
        // Wähle Verfügbarkeit der Buttons
        view.erlaubeLaufen(false);
        view.erlaubeUnterbrechen(true);
        view.erlaubeAbbrechen(true);
        view.erlaubeEditieren(false);
        view.erlaubeVorzeichenaenderung(false);
        //Starte das Modell
        model.laufeSchrittweise();
    }

    /**
     * Unterbrechen and Fortsetzen are toggled as a pair together with setzeFort; Abbrechen stays
     * enabled in both states.
     */
    public void unterbrich() {
        // Wähle Verfügbarkeit der Buttons
        view.erlaubeUnterbrechen(false);
        view.erlaubeFortsetzen(true);
        // Unterbreche das Modell
        model.unterbrich();
    }

    public void setzeFort() {
        // Wähle Verfügbarkeit der Buttons
        view.erlaubeUnterbrechen(true);
        view.erlaubeFortsetzen(false);
        // Setze das Modell fort
        model.setzeFort();
    }

    public void brichAb() {
        // Wähle Verfügbarkeit der Buttons
        view.erlaubeLaufen(true);
        view.erlaubeUnterbrechen(false);
        view.erlaubeFortsetzen(false);
        view.erlaubeAbbrechen(false);
        view.erlaubeEditieren(true);
        view.erlaubeVorzeichenaenderung(true);
        // Saving becomes possible after every abort, regardless of what was loaded or saved
        // before.
        view.erlaubeSpeichern(true);
        // Breche das Modell ab
        model.brichAb();
    }

    public void erlaubeNurPositiv(boolean erlaubt) {
        // Modell anweisen, nur positive Werte zu verarbeiten
        model.erlaubeNurPositiv(erlaubt);
        // Switching on the positive mode may overwrite negative values with 0, so saving is
        // enabled whichever way the flag goes.
        view.erlaubeSpeichern(true);
    }

    public void verlangsame() {
        // Modell verlangsamen
        model.verlangsame();
    }

    public void beschleunige() {
        // Modell beschleunigen
        model.beschleunige();
    }

    public void setzeBefehl(int zeile, Befehl kommando) {
        // Modell modifizieren
        model.setzeBefehl(zeile, kommando);
        view.erlaubeSpeichern(true);
    }

    public boolean setzeArgument(int zeile, int zahl) {
        // Modell modifizieren
        boolean rueckgabe = model.setzeArgument(zeile, zahl);
        // A refused value leaves the save button as it was.
        if (rueckgabe) {
            view.erlaubeSpeichern(true);
        }
        return rueckgabe;
    }

    public boolean setzeZelle(int zelle, int zahl) {
        // Modell modifizieren
        boolean rueckgabe = model.setzeZelle(zelle, zahl);
        if (rueckgabe) {
            view.erlaubeSpeichern(true);
        }
        return rueckgabe;
    }
}
