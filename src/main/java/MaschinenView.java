/**
 * Switches single user operations on or off; the controller sets them at startup and around
 * running and editing.
 */
public interface MaschinenView {
    void erlaubeLaufen(boolean erlaubt);

    void erlaubeUnterbrechen(boolean erlaubt);

    void erlaubeFortsetzen(boolean erlaubt);

    void erlaubeAbbrechen(boolean erlaubt);

    void erlaubeEditieren(boolean erlaubt);

    void erlaubeVorzeichenaenderung(boolean erlaubt);

    void erlaubeSpeichern(boolean erlaubt);
}
