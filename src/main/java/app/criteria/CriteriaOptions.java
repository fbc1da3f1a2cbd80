package app.criteria;

import android.content.Context;

/**
 * Texts of the "transfer not included" banner of a tour (see FlagSupplier.buildTourStatus):
 * 0 no transfer at all, 1 (3 for hotel tickets) only the outbound transfer, 2 (4) only the
 * return transfer.
 */
public class CriteriaOptions {
    public final Context context;
    public final int kind;
    public final boolean flag;

    public CriteriaOptions(Context context, int kind, boolean flag) {
        this.context = context;
        this.kind = kind;
        this.flag = flag;
    }

    public String getTransferText(int which) {
        switch (which) {
            case 1:
            case 3:
                return "Трансфер обратно не включен";
            case 2:
            case 4:
                return "Трансфер туда не включен";
            default:
                return "В тур не включен трансфер. За дополнительную плату вы можете выбрать групповой или индивидуальный трансфер.";
        }
    }
}
