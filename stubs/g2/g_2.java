// Stands in for the renamed Volley JsonObjectRequest that POSTs to MemberLatestClaimStatusMessage.
package g2;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.elmemex.myapp.retrofit.APIClient;

import f2.n_2;

import org.json.JSONObject;

public class g_2 extends JsonObjectRequest {

    public g_2(JSONObject body, n_2.b_2<JSONObject> listener, n_2.a_2 errorListener) {
        super(Request.Method.POST, APIClient.memberUrl("myapp.svc/MemberLatestClaimStatusMessage"),
                body, listener, errorListener);
    }
}
