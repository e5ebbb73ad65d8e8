package app.media;

/**
 * View ids, kept as non-final static ints. idN, idSmallO and idV must exist in layoutO. Otherwise
 * findViewById in ScoreListAdapter returns null and setText throws.
 */
public abstract class IdRes {
    public static int idA = 2131296616;
    public static int idB = 2131296618;
    public static int idC = 2131296621;
    public static int idD = 2131296624;
    public static int idE = 2131296626;
    public static int idF = 2131296630;
    public static int idG = 2131296636;
    public static int idH = 2131296637;
    public static int idI = 2131296638;
    public static int idJ = 2131296639;
    public static int idK = 2131296640;
    public static int idL = 2131296641;
    public static int idM = 2131296650;
    /**
     * Used both as the ArrayAdapter text view id and as the score field of each ScoreListAdapter
     * row.
     */
    public static int idN = 2131296651;
    public static int idO = 2131296652;
    public static int idP = 2131296673;
    public static int idQ = 2131296721;
    public static int idR = 2131296728;
    public static int idS = 2131296729;
    public static int idSmallA = 2131296270;
    public static int idSmallA0 = 2131296749;
    public static int idSmallB = 2131296321;
    public static int idSmallB0 = 2131296753;
    public static int idSmallC = 2131296342;
    public static int idSmallC0 = 2131296766;
    public static int idSmallD = 2131296347;
    public static int idSmallD0 = 2131296771;
    public static int idSmallE = 2131296353;
    public static int idSmallE0 = 2131296773;
    public static int idSmallF = 2131296417;
    public static int idSmallF0 = 2131296788;
    public static int idSmallG = 2131296422;
    public static int idSmallH = 2131296433;
    public static int idSmallI = 2131296445;
    public static int idSmallJ = 2131296446;
    public static int idSmallK = 2131296447;
    public static int idSmallL = 2131296463;
    public static int idSmallM = 2131296477;
    public static int idSmallN = 2131296479;
    /**
     * Level field of each ScoreListAdapter row.
     */
    public static int idSmallO = 2131296488;
    public static int idSmallP = 2131296493;
    public static int idSmallQ = 2131296528;
    public static int idSmallR = 2131296529;
    public static int idSmallS = 2131296530;
    public static int idSmallT = 2131296531;
    public static int idSmallU = 2131296532;
    public static int idSmallV = 2131296533;
    public static int idSmallW = 2131296535;
    public static int idSmallX = 2131296544;
    public static int idSmallY = 2131296577;
    public static int idSmallZ = 2131296579;
    public static int idT = 2131296730;
    public static int idU = 2131296731;
    /**
     * Date field of each ScoreListAdapter row, filled with formatted text.
     */
    public static int idV = 2131296742;
    public static int idW = 2131296743;
    public static int idX = 2131296744;
    public static int idY = 2131296745;
    public static int idZ = 2131296747;
}
