/**
 * Arten von zusätzlichen Befehlen.
 */
public enum Zusatzbefehl {
    /**
     * Declaration order fixes the ordinal() values, so reordering changes them.
     */
    POS,
    REG
}
