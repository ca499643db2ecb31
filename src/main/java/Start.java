/**
 * Starter für das Computer-Experiment
 */
public class Start {
    // Kein Zugriff auf den Konstruktor
    private Start() {
    }

    // Programmeinstieg
    public static void main(String[] argumente) {
        // Standardwerte der Maschine
        int ZEILENZAHL = 16;
        // These defaults stay in effect for every size not given as a program argument.
        int BEFEHLSZAHL = 32;
        int ZELLENZAHL = 64;

        // Bestimme die Größe der Maschine
        // Zeilenzahl
        if (argumente.length >= 1) {
            // Es wurde ein Wert übergeben
            try {
                // An unparsable value leaves the default unchanged, for example "abc" keeps 16.
                ZEILENZAHL = Integer.parseInt(argumente[0]);
            } catch (Exception fehler) {
            }
            // Clamps to at least 1, so "0" or "-5" both give 1. The clamp applies only when the
            // argument exists.
            ZEILENZAHL = Math.max(ZEILENZAHL, 1);
        }
        // Befehlszahl
        if (argumente.length >= 2) {
            // Es wurde ein Wert übergeben
            try {
                BEFEHLSZAHL = Integer.parseInt(argumente[1]);
            } catch (Exception fehler) {
            }
            BEFEHLSZAHL = Math.max(BEFEHLSZAHL, 1);
        }
        // Zellenzahl
        if (argumente.length >= 3) {
            // Es wurde ein Wert übergeben
            try {
                ZELLENZAHL = Integer.parseInt(argumente[2]);
            } catch (Exception fehler) {
            }
            ZELLENZAHL = Math.max(ZELLENZAHL, 1);
        }

        // Modell erzeugen
        Maschine model = new Maschine();

        // Controller erzeugen
        MaschinenSteuerung controller = new MaschinenSteuerung(model);

        // Ansicht erzeugen
        Dialogfenster view = new Dialogfenster(model, controller, ZEILENZAHL, BEFEHLSZAHL, ZELLENZAHL);

        // View anmelden
        controller.setzeView(view);
    }
}
