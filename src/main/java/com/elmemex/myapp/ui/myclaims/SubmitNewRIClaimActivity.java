/*
 * Runs a five-step reimbursement claim wizard inside a pager that cannot be swiped, so steps
 * change only when code calls setCurrentItem. A single ReimburseClaimData object is created here
 * and handed to all five step fragments together with this activity. onNextChange and onPrevChange
 * move the pager to a step index and repaint the numbered circles, labels and connector lines to
 * show how far the user has come. Moving forward to index 5 shows a success dialog instead of a
 * page. Every exit except the close button returns RESULT_OK with an integer "selectionType" extra
 * that tells the caller what to open next.
 */
package com.elmemex.myapp.ui.myclaims;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elmemex.myapp.R;
import com.elmemex.myapp.Utilities.Constants;
import com.elmemex.myapp.Utilities.Utils;
import com.elmemex.myapp.activities.BaseDrawerActivity;
import com.elmemex.myapp.interfaces.ChildNavigationListener;
import com.elmemex.myapp.ui.myclaims.adapters.ReimbersmentPagerAdapter;
import com.elmemex.myapp.ui.myclaims.addNewReimbersment.AttachmentFragment;
import com.elmemex.myapp.ui.myclaims.addNewReimbersment.BeneficiaryFragment;
import com.elmemex.myapp.ui.myclaims.addNewReimbersment.LocationFragment;
import com.elmemex.myapp.ui.myclaims.addNewReimbersment.PaymentsFragment;
import com.elmemex.myapp.ui.myclaims.addNewReimbersment.SubmissionFragment;
import com.elmemex.myapp.ui.myclaims.models.ReimburseClaimData;
import com.elmemex.myapp.views.NonSwipeableViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ChildNavigationListener, and the same instance is passed into every fragment
 * constructor in setPages, so one object both hosts the steps and receives step changes and the
 * bank request.
 */
public class SubmitNewRIClaimActivity extends BaseDrawerActivity implements ChildNavigationListener {
  /**
   * Kept as fields, not just in the adapter list, so onNextChange can later call
   * getMemberBankAccounts and setSubmissionData on the same instances the pager shows.
   */
  public SubmissionFragment     submissionFragment;
  public AttachmentFragment     attachmentFragment;
  public PaymentsFragment       paymentsFragment;
  public LocationFragment       locationFragment;
  public BeneficiaryFragment    beneficiaryFragment;
  /**
   * Despite the "iv" prefix these are TextViews, the numbered step circles; their background
   * switches between circle_selected and circle_unselected and their text between white and
   * buttton_text_color.
   */
  public TextView       ivBeneficiary;
  public TextView       ivLocation;
  public TextView       ivAttachments;
  public TextView       ivPayments;
  public TextView       ivSubmission;
  public NonSwipeableViewPager  viewPagerReimbursement;
  /**
   * Step labels under the circles, recoloured black once their step is reached and reset to
   * buttton_text_color otherwise.
   */
  public AppCompatTextView tvBeneficiary;
  public AppCompatTextView tvLocation;
  public AppCompatTextView tvAttachments;
  public AppCompatTextView tvPayments;
  public AppCompatTextView tvSubmission;
  /**
   * Connector segments between the circles; at step index p (0 to 3) segments line1 through
   * line(p+1) are painted circleSelectedColor and the rest linecolorNormal.
   */
  public View              line1;
  public View              line2;
  public View              line3;
  public View              line4;

  /**
   * Built at field initialisation so it already exists when initView sets ALWWT on it and setPages
   * passes it to every fragment; all steps read and write this one object.
   */
  public ReimburseClaimData reimburseClaimData = new ReimburseClaimData();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before initView, whose findViewById lookups return null unless this layout is
    // inflated first.
    setContentView(R.layout.activity_submit_new_riclaim);
    setWhiteHeader(true);
    // Finishing here never calls setResult, so the caller gets Android's default RESULT_CANCELED
    // with no selectionType extra.
    getCloseButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    getWhiteHeaderTitle().setText(getString(R.string.reimbursment_claim_new));
    // Runs last in onCreate, after the header is configured, so all view fields are bound before
    // any fragment can call back into this activity.
    initView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    hideInformationLayout();
  }

  /**
   * Binds every indicator view, copies ALWWT into the shared claim data, then builds the pager.
   * The ALWWT copy comes before setPages, so the value is already on the data object when the
   * fragments receive it.
   */
  private void initView() {
    viewPagerReimbursement = findViewById(R.id.view_pager_reimbersment);
    ivBeneficiary = findViewById(R.id.iv_benificiary);
    ivLocation = findViewById(R.id.iv_location);
    ivAttachments = findViewById(R.id.iv_attachments);
    ivPayments = findViewById(R.id.iv_payments);
    ivSubmission = findViewById(R.id.iv_submission);

    /*****Text Views*/
    tvBeneficiary = findViewById(R.id.tv_benificiary);
    tvLocation = findViewById(R.id.tv_location);
    tvAttachments = findViewById(R.id.tv_attachments);
    tvPayments = findViewById(R.id.tv_payments);
    tvSubmission = findViewById(R.id.tv_submission);


    line1 = findViewById(R.id.line1);
    line2 = findViewById(R.id.line2);
    line3 = findViewById(R.id.line3);
    line4 = findViewById(R.id.line4);
    reimburseClaimData.setALWWT(Utils.getControllerModel(this).getALWWT());
    // The adapter gets the list from setPages in its fixed order, so page indexes 0 to 4 mean
    // beneficiary, location, attachments, payments and submission everywhere in this class.
    ReimbersmentPagerAdapter reimbersmentPagerAdapter = new ReimbersmentPagerAdapter(getSupportFragmentManager(), setPages());
    viewPagerReimbursement.setAdapter(reimbersmentPagerAdapter);
    // With five pages a limit of 5 keeps every fragment's view alive, so moving back and forth
    // does not destroy and rebuild a step or lose what was typed in it.
    viewPagerReimbursement.setOffscreenPageLimit(5);
    viewPagerReimbursement.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Only the payments page is refreshed on selection. The instanceof test guards the cast,
        // so if setPages were reordered, index 3 would just skip the refresh instead of throwing
        // ClassCastException.
        if(position == 3)
          if(reimbersmentPagerAdapter.getItem(position) instanceof PaymentsFragment)
            ((PaymentsFragment)reimbersmentPagerAdapter.getItem(position)).initView();
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  /**
   * Creates the five step fragments, each given this activity and the shared claim data, and
   * returns them in wizard order; the switch cases in onPrevChange and onNextChange depend on this
   * order.
   */
  private List<Fragment> setPages() {
    List<Fragment> fragmentList = new ArrayList<>();
    beneficiaryFragment = new BeneficiaryFragment(SubmitNewRIClaimActivity.this, reimburseClaimData);
    locationFragment = new LocationFragment(SubmitNewRIClaimActivity.this, reimburseClaimData);
    attachmentFragment = new AttachmentFragment(SubmitNewRIClaimActivity.this, reimburseClaimData, false);
    paymentsFragment = new PaymentsFragment(SubmitNewRIClaimActivity.this, reimburseClaimData);
    submissionFragment = new SubmissionFragment(SubmitNewRIClaimActivity.this, reimburseClaimData);
    fragmentList.add(beneficiaryFragment);
    fragmentList.add(locationFragment);
    fragmentList.add(attachmentFragment);
    fragmentList.add(paymentsFragment);
    fragmentList.add(submissionFragment);
    return fragmentList;
  }

  /**
   * Shown when onNextChange gets index 5. It cannot be cancelled, so back or an outside tap cannot
   * close it, and the user must pick one of three actions. Each action dismisses the dialog,
   * returns RESULT_OK with its own selectionType (0 close, 1 new claim, 2 claim history) and
   * finishes.
   */
  private void successPopUp() {
    final Dialog dialog = new Dialog(SubmitNewRIClaimActivity.this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.layout_claim_submited);
    dialog.setCancelable(false);
    // Clears the dialog window's default background so only the shape drawn by
    // layout_claim_submited is visible.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.show();
    CardView submitNewClaim = dialog.findViewById(R.id.bt_submit_new_claim);
    CardView claimHistory = dialog.findViewById(R.id.bt_claim_history);
    TextView tvhint = dialog.findViewById(R.id.tvsucessmessage);
    ImageView tvClose = dialog.findViewById(R.id.close);
    // Constants.CLAIMNO is a static read at the moment the dialog is built, so it must already
    // hold the new claim number when step index 5 is reached.
    tvhint.setText("" + getString(R.string.congratulations_your_claim_submitted_successfullynew) + " " + Constants.CLAIMNO);
    tvClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
        Intent returnIntent = new Intent();
        // selectionType 0 means the user just closed the dialog; 1 and 2 below are for starting
        // another claim and for claim history.
        returnIntent.putExtra("selectionType", 0);
        setResult(RESULT_OK, returnIntent);
        finish();
      }
    });
    submitNewClaim.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("selectionType", 1);
        setResult(RESULT_OK, returnIntent);
        finish();
      }
    });
    claimHistory.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("selectionType", 2);
        setResult(RESULT_OK, returnIntent);
        finish();
      }
    });
  }



  /**
   * Leaves the wizard with selectionType 3, the one code not produced by the success dialog, so
   * the caller can tell a bank request apart from a finished claim.
   */
  @Override
  public void onBankClick() {
    Intent returnIntent = new Intent();
    returnIntent.putExtra("selectionType", 3);
    setResult(RESULT_OK, returnIntent);
    finish();
  }

  /**
   * Backward navigation. Every circle, label and line is first reset to the unselected look; then
   * the switch marks steps 0 through position as reached and moves the pager. Example, position 2:
   * circles and labels for beneficiary, location and attachments turn selected, line1 and line2
   * are painted in the case, and line3 is painted by the shared statement after the switch.
   */
  @Override public void onPrevChange(int position) {
    ivBeneficiary.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_unselected));
    ivLocation.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_unselected));
    ivAttachments.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_unselected));
    ivPayments.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_unselected));
    ivSubmission.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_unselected));

    TextViewColorHelper.setTextViewColor(this, R.color.buttton_text_color, ivBeneficiary);
    TextViewColorHelper.setTextViewColor(this, R.color.buttton_text_color, ivLocation);
    TextViewColorHelper.setTextViewColor(this, R.color.buttton_text_color, ivAttachments);
    TextViewColorHelper.setTextViewColor(this, R.color.buttton_text_color, ivPayments);
    TextViewColorHelper.setTextViewColor(this, R.color.buttton_text_color, ivSubmission);

    TextViewColorHelper.setTextViewColor(this, R.color.buttton_text_color, tvBeneficiary);
    TextViewColorHelper.setTextViewColor(this, R.color.buttton_text_color, tvLocation);
    TextViewColorHelper.setTextViewColor(this, R.color.buttton_text_color, tvAttachments);
    TextViewColorHelper.setTextViewColor(this, R.color.buttton_text_color, tvPayments);
    TextViewColorHelper.setTextViewColor(this, R.color.buttton_text_color, tvSubmission);

    line1.setBackgroundColor(ContextCompat.getColor(this, R.color.linecolorNormal));
    line2.setBackgroundColor(ContextCompat.getColor(this, R.color.linecolorNormal));
    line3.setBackgroundColor(ContextCompat.getColor(this, R.color.linecolorNormal));
    line4.setBackgroundColor(ContextCompat.getColor(this, R.color.linecolorNormal));
    // Holds the connector just after the current step. Each case that breaks assigns it and each
    // other branch returns, which meets Java's definite-assignment rule for its use after the
    // switch.
    View circleselecetdcolor;
      // Cases run from 4 down to 0 and each repeats the styling of every earlier step, because the
      // reset above cleared everything and no case falls through to the next.
      switch (position) {
          case 4:

              ivBeneficiary.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivBeneficiary);
              TextViewColorHelper.setTextViewColor(this, R.color.black, tvBeneficiary);

              ivLocation.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivLocation);
              TextViewColorHelper.setTextViewColor(this, R.color.black, tvLocation);

              ivAttachments.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivAttachments);
              TextViewColorHelper.setTextViewColor(this, R.color.black, tvAttachments);

              ivPayments.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));

              TextViewColorHelper.setTextViewColor(this, R.color.black, tvPayments);
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivPayments);

              TextViewColorHelper.setTextViewColor(this, R.color.white, ivSubmission);
              ivSubmission.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));

              TextViewColorHelper.setTextViewColor(this, R.color.black, tvSubmission);

              // Returns directly, so the trailing connector statement does not run and all four
              // lines keep the linecolorNormal colour set by the reset.
              viewPagerReimbursement.setCurrentItem(4);
              return;
          case 3:

              ivBeneficiary.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivBeneficiary);
              TextViewColorHelper.setTextViewColor(this, R.color.black, tvBeneficiary);

              ivLocation.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivLocation);
              TextViewColorHelper.setTextViewColor(this, R.color.black, tvLocation);

              ivAttachments.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivAttachments);
              TextViewColorHelper.setTextViewColor(this, R.color.black, tvAttachments);

              ivPayments.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.black, tvPayments);
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivPayments);

              // Unlike onNextChange, returning to payments here never reloads bank accounts; only
              // forward navigation checks isCountrySelectionChange.
              viewPagerReimbursement.setCurrentItem(3);
              line1.setBackgroundColor(ContextCompat.getColor(this, R.color.circleSelectedColor));
              line2.setBackgroundColor(ContextCompat.getColor(this, R.color.circleSelectedColor));
              line3.setBackgroundColor(ContextCompat.getColor(this, R.color.circleSelectedColor));
              circleselecetdcolor = line4;


              break;
          case 2:

              ivBeneficiary.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivBeneficiary);
              TextViewColorHelper.setTextViewColor(this, R.color.black, tvBeneficiary);

              ivLocation.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivLocation);
              TextViewColorHelper.setTextViewColor(this, R.color.black, tvLocation);

              ivAttachments.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivAttachments);
              TextViewColorHelper.setTextViewColor(this, R.color.black, tvAttachments);

              viewPagerReimbursement.setCurrentItem(2);
              line1.setBackgroundColor(ContextCompat.getColor(this, R.color.circleSelectedColor));
              line2.setBackgroundColor(ContextCompat.getColor(this, R.color.circleSelectedColor));
              circleselecetdcolor = line3;
              break;
          case 1:
              ivBeneficiary.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivBeneficiary);
              TextViewColorHelper.setTextViewColor(this, R.color.black, tvBeneficiary);

              ivLocation.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivLocation);
              TextViewColorHelper.setTextViewColor(this, R.color.black, tvLocation);

              viewPagerReimbursement.setCurrentItem(1);
              line1.setBackgroundColor(ContextCompat.getColor(this, R.color.circleSelectedColor));
              circleselecetdcolor = line2;
              break;
          case 0:
              ivBeneficiary.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivBeneficiary);

              TextViewColorHelper.setTextViewColor(this, R.color.black, tvBeneficiary);
              viewPagerReimbursement.setCurrentItem(0);
              circleselecetdcolor = line1;
              break;
          // An index outside 0 to 4 leaves every indicator in the unselected look from the reset
          // and does not move the pager.
          default:
              return;
      }
      circleselecetdcolor.setBackgroundColor(ContextCompat.getColor(this, R.color.circleSelectedColor));
  }

  /**
   * Forward navigation, with the same reset-then-mark styling as onPrevChange, plus step-specific
   * work. Entering payments can reload bank accounts, entering submission fills the summary first,
   * and index 5 ends the wizard with the success dialog. By the time case 5 runs, the reset above
   * has already cleared every indicator.
   */
  @Override
  public void onNextChange(int position) {
    ivBeneficiary.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_unselected));
    ivLocation.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_unselected));
    ivAttachments.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_unselected));
    ivPayments.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_unselected));
    ivSubmission.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_unselected));

    TextViewColorHelper.setTextViewColor(this, R.color.buttton_text_color, ivBeneficiary);
    TextViewColorHelper.setTextViewColor(this, R.color.buttton_text_color, ivLocation);
    TextViewColorHelper.setTextViewColor(this, R.color.buttton_text_color, ivAttachments);
    TextViewColorHelper.setTextViewColor(this, R.color.buttton_text_color, ivPayments);
    TextViewColorHelper.setTextViewColor(this, R.color.buttton_text_color, ivSubmission);

    TextViewColorHelper.setTextViewColor(this, R.color.buttton_text_color, tvBeneficiary);
    TextViewColorHelper.setTextViewColor(this, R.color.buttton_text_color, tvLocation);
    TextViewColorHelper.setTextViewColor(this, R.color.buttton_text_color, tvAttachments);
    TextViewColorHelper.setTextViewColor(this, R.color.buttton_text_color, tvPayments);
    TextViewColorHelper.setTextViewColor(this, R.color.buttton_text_color, tvSubmission);

    line1.setBackgroundColor(ContextCompat.getColor(this, R.color.linecolorNormal));
    line2.setBackgroundColor(ContextCompat.getColor(this, R.color.linecolorNormal));
    line3.setBackgroundColor(ContextCompat.getColor(this, R.color.linecolorNormal));
    line4.setBackgroundColor(ContextCompat.getColor(this, R.color.linecolorNormal));
    View circleselecetdcolor;
      switch (position) {
          case 0:
              ivBeneficiary.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivBeneficiary);

              TextViewColorHelper.setTextViewColor(this, R.color.black, tvBeneficiary);

              viewPagerReimbursement.setCurrentItem(0);
              circleselecetdcolor = line1;
              break;
          case 1:
              ivBeneficiary.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivBeneficiary);
              TextViewColorHelper.setTextViewColor(this, R.color.black, tvBeneficiary);

              ivLocation.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivLocation);
              TextViewColorHelper.setTextViewColor(this, R.color.black, tvLocation);

              viewPagerReimbursement.setCurrentItem(1);
              line1.setBackgroundColor(ContextCompat.getColor(this, R.color.circleSelectedColor));
              circleselecetdcolor = line2;

              break;
          case 2:
              ivBeneficiary.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivBeneficiary);
              TextViewColorHelper.setTextViewColor(this, R.color.black, tvBeneficiary);

              ivLocation.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivLocation);
              TextViewColorHelper.setTextViewColor(this, R.color.black, tvLocation);

              ivAttachments.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivAttachments);
              TextViewColorHelper.setTextViewColor(this, R.color.black, tvAttachments);

              viewPagerReimbursement.setCurrentItem(2);
              line1.setBackgroundColor(ContextCompat.getColor(this, R.color.circleSelectedColor));
              line2.setBackgroundColor(ContextCompat.getColor(this, R.color.circleSelectedColor));
              circleselecetdcolor = line3;
              break;
          case 3:

              ivBeneficiary.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivBeneficiary);
              TextViewColorHelper.setTextViewColor(this, R.color.black, tvBeneficiary);

              ivLocation.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivLocation);
              TextViewColorHelper.setTextViewColor(this, R.color.black, tvLocation);

              ivAttachments.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivAttachments);
              TextViewColorHelper.setTextViewColor(this, R.color.black, tvAttachments);

              ivPayments.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivPayments);
              TextViewColorHelper.setTextViewColor(this, R.color.black, tvPayments);
              // Reloads accounts only when the shared data reports a changed country selection.
              // Nothing here clears that flag, so any reset must happen in code that owns
              // ReimburseClaimData.
              if(reimburseClaimData.isCountrySelectionChange()){
                paymentsFragment.getMemberBankAccounts();
              }
              viewPagerReimbursement.setCurrentItem(3);
              line1.setBackgroundColor(ContextCompat.getColor(this, R.color.circleSelectedColor));
              line2.setBackgroundColor(ContextCompat.getColor(this, R.color.circleSelectedColor));
              line3.setBackgroundColor(ContextCompat.getColor(this, R.color.circleSelectedColor));
              circleselecetdcolor = line4;
              break;
          case 4:

              ivBeneficiary.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivBeneficiary);
              TextViewColorHelper.setTextViewColor(this, R.color.black, tvBeneficiary);

              ivLocation.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivLocation);
              TextViewColorHelper.setTextViewColor(this, R.color.black, tvLocation);

              ivAttachments.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivAttachments);
              TextViewColorHelper.setTextViewColor(this, R.color.black, tvAttachments);

              ivPayments.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivPayments);
              TextViewColorHelper.setTextViewColor(this, R.color.black, tvPayments);

              ivSubmission.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_selected));
              TextViewColorHelper.setTextViewColor(this, R.color.white, ivSubmission);
              TextViewColorHelper.setTextViewColor(this, R.color.black, tvSubmission);

              // Called before setCurrentItem so the submission page already holds the collected
              // data when it becomes visible.
              submissionFragment.setSubmissionData();
              viewPagerReimbursement.setCurrentItem(4);
              // Returns like case 4 in onPrevChange, so the connector lines are left in their
              // reset colour.
              return;
          case 5:
              // Index 5 is one past the last page (4), so it never reaches the pager and means the
              // claim is finished; the dialog's buttons then decide how the activity exits.
              successPopUp();
              return;
          default:
              // Any other index, such as a negative one, only applies the reset above and leaves
              // the pager where it was.
              return;
      }
      circleselecetdcolor.setBackgroundColor(ContextCompat.getColor(this, R.color.circleSelectedColor));

  }
}
