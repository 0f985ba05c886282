package com.elmemex.myapp.ui.myclaims.recentRI;

import android.os.Bundle;

import com.elmemex.myapp.R;
import com.elmemex.myapp.activities.BaseDrawerActivity;
import com.elmemex.myapp.ui.myclaims.RINavigationListener;

/**
 * Hosts the follow-up screens of a submitted reimbursement claim: adding missing attachments, or
 * replying to a clarification request.
 */
public class RecentRIClaimActivity extends BaseDrawerActivity implements RINavigationListener {
    private String invoiceNumber;
    private String claimedAmount;
    private int batchId;
    private int claimId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_ri_claim);

        invoiceNumber = getIntent().getStringExtra("INVOICENO");
        claimedAmount = getIntent().getStringExtra("CLAIMEDAMOUNT");
        batchId = getIntent().getIntExtra("BATCHID", 0);
        claimId = getIntent().getIntExtra("CLAIMID", 0);

        if (getIntent().getBooleanExtra("MISSINGATTACHMENTS", false)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new MissingAttachmentFragment(this, false, batchId, claimId))
                    .commit();
        } else {
            onClickMoreClarification();
        }
    }

    /**
     * The fragment's view exists only once the transaction has run, so its data is set on commit.
     * A plain commit keeps the calling fragment attached until this call has returned.
     */
    @Override
    public void onClickMoreClarification() {
        RecentRIMoreClarificationFragment fragment = new RecentRIMoreClarificationFragment(this, invoiceNumber, claimedAmount, batchId, claimId);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .runOnCommit(() -> fragment.setSubmissionData(invoiceNumber, claimedAmount, batchId, claimId))
                .commit();
    }
}
