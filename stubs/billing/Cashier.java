// Stand-in for the pay providers' SDKs that a pay order is paid through (ali pay, wx pay and the
// unified and cloud quick pay cashiers). No pay app or bank runs here, so nothing can be paid:
// pay shows a cashier page with the order, its amount and pay type, whose only way out is closing
// it (the close button or back); the result is then "unpaid", on the main thread.
package billing;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Cashier {
    public static final String RESULT_UNPAID = "unpaid";

    public interface PayCallback {
        void onPayResult(String orderId, String result);
    }

    public static void pay(Activity activity, int payType, final String orderId, int amount, final PayCallback callback) {
        final Dialog page = new Dialog(activity);
        page.setOnCancelListener(d -> callback.onPayResult(orderId, RESULT_UNPAID));
        TextView order = new TextView(activity);
        order.setText("订单 " + orderId + "  金额 " + amount + "  支付方式 " + payType);
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> page.cancel());
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(order);
        root.addView(close);
        page.setContentView(root);
        page.show();
    }
}
