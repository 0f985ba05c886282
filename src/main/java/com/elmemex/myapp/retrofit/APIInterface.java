/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Each method describes one
 * request: the verb and relative path come from its annotation, the body from a @Body object, and
 * the query string, headers, form fields or path segment from its annotated parameters. Nothing is
 * sent when a method is called. Retrofit builds the implementation, and each method returns a Call
 * that the caller must run with execute() or enqueue(); only then is the reply parsed into the
 * declared type. The routes cover member, claim, bank-account, provider, appointment, offer,
 * video-consultation and pharmacy-delivery services. No path names a host, so each resolves
 * against the base URL of the Retrofit instance that created the proxy.
 */
package com.elmemex.myapp.retrofit;

import com.elmemex.myapp.MFAProject.models.GenerateOTPRequest;
import com.elmemex.myapp.MFAProject.models.UserVerification;
import com.elmemex.myapp.activities.PharmacyDelivery.Models.BaseRootResponse1;
import com.elmemex.myapp.activities.PharmacyDelivery.Models.CardRequest;
import com.elmemex.myapp.activities.PharmacyDelivery.Models.DeliveredModels.DeliveredRequestModel;
import com.elmemex.myapp.activities.PharmacyDelivery.Models.DeliveredModels.DeliveredResponse;
import com.elmemex.myapp.activities.PharmacyDelivery.Models.DeliveredModels.RatingResponse;
import com.elmemex.myapp.activities.PharmacyDelivery.Models.ErxRequestModel;
import com.elmemex.myapp.activities.PharmacyDelivery.Models.OrderRequest;
import com.elmemex.myapp.activities.PharmacyDelivery.Models.OrderRequests.DeliveryRequstsResponse;
import com.elmemex.myapp.activities.PharmacyDelivery.Models.TrackingModels.CardRequest1;
import com.elmemex.myapp.activities.PharmacyDelivery.Models.TrackingModels.RatingModule;
import com.elmemex.myapp.activities.PharmacyDelivery.Models.TrackingModels.TrackingStatusResponse;
import com.elmemex.myapp.activities.SlipModels.FileResponse;
import com.elmemex.myapp.deleteModule.DeleteRequest;
import com.elmemex.myapp.models.BaseRefrencesModel;
import com.elmemex.myapp.models.BaseResponse;
import com.elmemex.myapp.models.BaseResponseTruDoc;
import com.elmemex.myapp.models.ClaimHistoryModel;
import com.elmemex.myapp.models.CodeModel;
import com.elmemex.myapp.models.ContactUsResponse;
import com.elmemex.myapp.models.ControllerBody;
import com.elmemex.myapp.models.ControllerModel;
import com.elmemex.myapp.models.CountryDetailModel;
import com.elmemex.myapp.models.EnrolmentModel;
import com.elmemex.myapp.models.FormAndFilesResponse;
import com.elmemex.myapp.models.HealthHubMember;
import com.elmemex.myapp.models.LoginBodyNew;
import com.elmemex.myapp.models.MaritalRequestBody;
import com.elmemex.myapp.models.MemberActivationBody;
import com.elmemex.myapp.models.MemberContactNumber;
import com.elmemex.myapp.models.MemberDataModel;
import com.elmemex.myapp.models.RegisterCallBody;
import com.elmemex.myapp.models.RegistrationBody;
import com.elmemex.myapp.models.SenselyResponse;
import com.elmemex.myapp.models.TruDocBody;
import com.elmemex.myapp.models.UserRegisterLoginModel;
import com.elmemex.myapp.models.appointments.ATimeSlots;
import com.elmemex.myapp.models.appointments.FavoriteModelBody;
import com.elmemex.myapp.models.appointments.NotificationAppointment;
import com.elmemex.myapp.models.appointments.RattingModel;
import com.elmemex.myapp.models.bankdetails.BankAccountModel;
import com.elmemex.myapp.models.bankdetails.BankAccountsModel;
import com.elmemex.myapp.models.bankdetails.MemberAccountDetail;
import com.elmemex.myapp.models.beans.NotificationModel;
import com.elmemex.myapp.models.chnronicdrugs.ChronicDrugListData;
import com.elmemex.myapp.models.claimsettlementdetails.ClaimSettlementDetailsList;
import com.elmemex.myapp.models.doctorprofile.AboutDoctor;
import com.elmemex.myapp.models.doctorprofile.AddressProvider;
import com.elmemex.myapp.models.doctorprofile.AmentiesModel;
import com.elmemex.myapp.models.doctorprofile.AppointmentBody;
import com.elmemex.myapp.models.doctorprofile.AppointmentModel;
import com.elmemex.myapp.models.doctorprofile.CheckEligbilityModel;
import com.elmemex.myapp.models.doctorprofile.DoctorSpeciality;
import com.elmemex.myapp.models.doctorprofile.ListValueResponse;
import com.elmemex.myapp.models.doctorprofile.PhotosModel;
import com.elmemex.myapp.models.doctorprofile.QuestionsRatingList;
import com.elmemex.myapp.models.doctorprofile.ServicesModel;
import com.elmemex.myapp.models.doctorprofile.UserRatingList;
import com.elmemex.myapp.models.networks.DoctorsModel;
import com.elmemex.myapp.models.networks.HennerElementModel;
import com.elmemex.myapp.models.networks.NetworksBody;
import com.elmemex.myapp.models.networks.ProvidersModel;
import com.elmemex.myapp.models.networks.body.HennerBody;
import com.elmemex.myapp.models.networks.body.HennerElementModelLookup;
import com.elmemex.myapp.models.offers.BaseResponseViewCount;
import com.elmemex.myapp.models.responses.AppoitmentResponse;
import com.elmemex.myapp.models.responses.BaseResponseMarital;
import com.elmemex.myapp.models.responses.PromotionsFullResponse;
import com.elmemex.myapp.models.responses.PromotionsModel;
import com.elmemex.myapp.models.responses.TruDocTokenModel;
import com.elmemex.myapp.models.responses.UtilizationModel;
import com.elmemex.myapp.models.responses.VideoCallDoctorModel;
import com.elmemex.myapp.ui.EPriscription.model.EPrescriptionModel;
import com.elmemex.myapp.ui.bankdetails.models.BankAccountBody;
import com.elmemex.myapp.ui.inquiry.models.InquiryBody;
import com.elmemex.myapp.ui.myclaims.models.InquiryModel;
import com.elmemex.myapp.ui.myclaims.models.RecentReimbursementViewComments;
import com.elmemex.myapp.ui.myclaims.models.ReimburseClaimData;
import com.elmemex.myapp.ui.myclaims.models.inquirylist.InquiryDetailModel;
import com.elmemex.myapp.ui.myclaims.models.recentreimbursementclaims.RecentReimbursementData;
import com.elmemex.myapp.ui.myclaims.models.reimbursementsummary.CLAIMATTACHMENT;
import com.elmemex.myapp.ui.myclaims.models.reimbursementsummary.ReimbursementSummaryData;
import com.elmemex.myapp.ui.truedoc.TruFileModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface APIInterface {

    //account and auth

    @POST("myapp.svc/MemberActivation")
    Call<BaseResponse<MemberActivationBody>> activateMember(@Body MemberActivationBody memberActivationBody);

    /**
     * ControllerBody is the request type for most myapp.svc routes in this interface. A field
     * added to it or renamed in it therefore changes the serialized body of every one of those
     * requests at once.
     */
    @POST("myapp.svc/MemberController")
    Call<BaseResponse<ControllerModel>> memberController(@Body ControllerBody controllerBody);

    /**
     * The payload type is String, so the data part of the reply is parsed as one string value
     * rather than as an object.
     */
    @POST("myapp.svc/MemberValidateUpdateMobile")
    Call<BaseResponse<String>> validateandUpdateMember(@Body ControllerBody controllerBody);

    /**
     * The reply's data is parsed as a SenselyResponse. The matching end call,
     * endSenselySessionWithResult, is declared further down and also takes a ControllerBody.
     */
    @POST("myapp.svc//MemberAddSenselySession")
    Call<BaseResponse<SenselyResponse>> addSenselySession(@Body ControllerBody controllerBody);

    /**
     * The raw BaseResponse here means only the envelope is typed; any data the server adds to the
     * reply is left untyped.
     */
    @POST("myapp.svc/MemberActivationResend")
    Call<BaseResponse> memberActivationResend(@Body ControllerBody controllerBody);

    @POST("myapp.svc/MemberValidateMobile")
    Call<BaseResponse<String>> validateMember(@Body ControllerBody controllerBody);

    /**
     * registerMember, loginMember and ValidateIdentity all parse their data into
     * UserRegisterLoginModel, so a change to that model alters all three responses.
     */
    @POST("myapp.svc/MemberRegistration")
    Call<BaseResponse<UserRegisterLoginModel>> registerMember(@Body RegistrationBody registrationBody);

    /**
     * Login goes to users.svc rather than myapp.svc and takes its own body class, LoginBodyNew,
     * instead of ControllerBody.
     */
    @POST("users.svc/Login")
    Call<BaseResponse<UserRegisterLoginModel>> loginMember(@Body LoginBodyNew loginBodyNew);

    @POST("myapp.svc/MemberForgotPassword")
    Call<BaseResponse> forgotPassword(@Body ControllerBody controllerBody);

    /**
     * generateOTP and generateOTPNew reach different services with different body types. This one
     * returns a String payload; the V2 route below returns only a raw envelope.
     */
    @POST("myapp.svc/MemberGenerateOTPForMobile")
    Call<BaseResponse<String>> generateOTP(@Body ControllerBody controllerBody);

    @POST("users.svc/GenerateOTPV2")
    Call<BaseResponse> generateOTPNew(@Body GenerateOTPRequest generateOTPRequest);

    /**
     * FileResponse is the whole reply type here, not wrapped in BaseResponse, so the converter
     * maps the entire response body onto FileResponse.
     */
    @POST("myapp.svc/MemberAuthForm")
    Call<FileResponse> getMemberMClaimForm(@Body ControllerBody controllerBody);

    /**
     * Identity validation uses a UserVerification body and the users.svc service, the same service
     * as the V2 OTP route above.
     */
    @POST("users.svc/ValidateIdentityV2")
    Call<BaseResponse<UserRegisterLoginModel>> ValidateIdentity(@Body UserVerification userVerification);

    //userProfile

    @POST("myapp.svc//MemberContactDetails")
    Call<BaseResponse<ContactUsResponse>> getContactDetails(@Body ControllerBody controllerBody);

    /**
     * The reply is a list of MemberContactNumber entries inside the usual envelope; each element
     * is parsed independently.
     */
    @POST("myapp.svc/MemberContactNumbers")
    Call<BaseResponse<ArrayList<MemberContactNumber>>> MemberContactNumber(@Body ControllerBody controllerBody);

    @POST("myapp.svc/MemberMobileUpdate")
    Call<BaseResponse> memberMobileUpdate(@Body ControllerBody controllerBody);

    @POST("myapp.svc/MemberPasswordUpdate")
    Call<BaseResponse> memberPasswordUpdate(@Body ControllerBody controllerBody);

    @POST("myapp.svc/MemberEmailUpdate")
    Call<BaseResponse> memberEmailUpdate(@Body ControllerBody controllerBody);

    /**
     * getMemberProfile, getMemberPolicy and getMemberFamily share MemberDataModel: the profile and
     * policy routes parse one instance, and the family route parses a list of them.
     */
    @POST("myapp.svc/MemberProfile")
    Call<BaseResponse<MemberDataModel>> getMemberProfile(@Body ControllerBody controllerBody);

    @POST("myapp.svc/MemberFamily")
    Call<BaseResponse<ArrayList<MemberDataModel>>> getMemberFamily(@Body ControllerBody controllerBody);

    /**
     * Unlike the neighbouring routes, account deletion sends a dedicated DeleteRequest body rather
     * than ControllerBody.
     */
    @POST("MyApp.svc/DeleteMyAppAccount")
    Call<BaseResponse> deleteMyAppAccount(@Body DeleteRequest deleteRequest);

    /**
     * Downloads come back as a list of FormAndFilesResponse, while the single-file routes in the
     * claims group each parse just one FormAndFilesResponse.
     */
    @POST("myapp.svc//MemberDownloads")
    Call<BaseResponse<ArrayList<FormAndFilesResponse>>> getMemberDownloads(@Body ControllerBody controllerBody);

    /**
     * Utilization data is parsed as a list of UtilizationModel; every other profile route in this
     * group takes the same ControllerBody request type.
     */
    @POST("myapp.svc/MemberUtilization")
    Call<BaseResponse<ArrayList<UtilizationModel>>> memberUtilization(@Body ControllerBody controllerBody);

    @POST("myapp.svc/MemberPolicy")
    Call<BaseResponse<MemberDataModel>> getMemberPolicy(@Body ControllerBody controllerBody);

    @POST("myapp.svc/MemberAppToken")
    Call<BaseResponse> MemberAppToken(@Body ControllerBody controllerBody);

    @POST("myapp.svc/MemberLanguage")
    Call<BaseResponse> updateMemberLanguage(@Body ControllerBody controllerBody);

    @POST("myapp.svc/MemberSetUp")
    Call<BaseResponse> memberSetUp(@Body ControllerBody controllerBody);

    @POST("myapp.svc/MemberCMP")
    Call<BaseResponse<String>> memberCMP(@Body ControllerBody controllerBody);

    @POST("myapp.svc/MemberAppRatings")
    Call<BaseResponse> updateRateAppStatus(@Body ControllerBody controllerBody);

    /**
     * memberTrueDoc, memberFaq and memberTermsAndConditions all parse their data as a single
     * String rather than a structured model.
     */
    @POST("myapp.svc/MemberTrueDoc")
    Call<BaseResponse<String>> memberTrueDoc(@Body ControllerBody controllerBody);

    @POST("myapp.svc/MemberFaq")
    Call<BaseResponse<String>> memberFaq(@Body ControllerBody controllerBody);

    @POST("myapp.svc/MemberTermsAndConditions")
    Call<BaseResponse<String>> memberTermsAndConditions(@Body ControllerBody controllerBody);

    @POST("myapp.svc/MemberUpdateHealthHub")
    Call<BaseResponse> MemberUpdateHealthHub(@Body ControllerBody controllerBody);

    /**
     * The call is registered on MyAppAdapter.svc with a RegisterCallBody, not on myapp.svc with
     * ControllerBody like the routes around it.
     */
    @POST("MyAppAdapter.svc/RegisterCall")
    Call<BaseResponse> registerTruDocCall(@Body RegisterCallBody registerCallBody);

    @POST("myapp.svc//MemberLog")
    Call<BaseResponse> getMemberLog(@Body ControllerBody controllerBody);

    // The endpoint name under myapp.svc is supplied by the caller
    @POST("/myapp.svc/{soapString}")
    Call<BaseResponse> setAllowNotifications(@Path("soapString") String soapString, @Body ControllerBody controllerBody);

    //Enrolment

    @GET("MyAppAdapter.svc/GetCountry")
    Call<BaseResponse<ArrayList<BaseRefrencesModel>>> getRefrenceByValueNew(@Query("CLASSID") int classID, @Query("LANGID") int lang);

    /**
     * getRefrenceByValueNew (GetCountry) and getRefrenceByValue (GetRefValues) take the same
     * CLASSID and LANGID keys and parse into the same list type. The int parameters are
     * primitives, so both keys are always sent, for example CLASSID=5&LANGID=1.
     */
    @GET("MyAppAdapter.svc/GetRefValues")
    Call<BaseResponse<ArrayList<BaseRefrencesModel>>> getRefrenceByValue(@Query("CLASSID") int classID, @Query("LANGID") int lang);

    /**
     * All five query values are Strings, and Retrofit leaves out any query parameter whose value
     * is null. A null passport number therefore drops PASSPORT from the URL entirely rather than
     * sending an empty value.
     */
    @GET("MyAppAdapter.svc/SaadaEnrollmentValidation")
    Call<BaseResponseMarital<String>> getValidateMember(@Query("EID") String memberId, @Query("DOB") String dob, @Query("PASSPORT") String passportNr, @Query("FAMILY_NUMBER") String familyNr, @Query("LANGID") String lang);

    /**
     * Both Saada enrolment routes parse into BaseResponseMarital<String> instead of BaseResponse,
     * so their replies use a different envelope class from the rest of this group.
     */
    @POST("MyAppAdapter.svc/SaadaEnrollmentSubmition")
    Call<BaseResponseMarital<String>> submitEnrolment(@Body EnrolmentModel enrolmentModel);

    @POST("myapp.svc/MemberCheckMobileNumber")
    Call<BaseResponse<String>> checkMobileNmbr(@Body ControllerBody controllerBody);

    //bankAccount

    @POST("myapp.svc/MemberBanks")
    Call<BaseResponse<ArrayList<BaseRefrencesModel>>> getBanks(@Body ControllerBody controllerBody);

    /**
     * Adding an account sends a BankAccountBody, but removal below posts a ControllerBody to
     * DeactivateBenefAccount. The two operations do not share a request type.
     */
    @POST("myapp.svc/AddMemberAccount")
    Call<BaseResponse> addBankAccount(@Body BankAccountBody bankAccountBody);

    @POST("myapp.svc/DeactivateBenefAccount")
    Call<BaseResponse> deleteBankAccount(@Body ControllerBody controllerBody);

    @POST("myapp.svc/MemberAccountList")
    Call<BaseResponse<ArrayList<BankAccountsModel>>> getMemberAccountsList(@Body ControllerBody controllerBody);

    /**
     * Account details parse into one MemberAccountDetail, while the list route above returns
     * BankAccountsModel elements.
     */
    @POST("myapp.svc/MemberAccountDetails")
    Call<BaseResponse<MemberAccountDetail>> MemberAccountDetail(@Body ControllerBody controllerBody);

    /**
     * The payload is a boxed Integer, so an absent data value arrives as null and would throw if
     * unboxed to int.
     */
    @POST("myapp.svc/MemberCheckIBANRequired")
    Call<BaseResponse<Integer>> checkIBANRequired(@Body ControllerBody controllerBody);

    /**
     * This combo list parses into BankAccountModel, a different element class from the
     * BankAccountsModel list that getMemberAccountsList returns.
     */
    @POST("myapp.svc/MemberAccountForCombo")
    Call<BaseResponse<ArrayList<BankAccountModel>>> getMemberAccounts(@Body ControllerBody controllerBody);

    //claim and claimHistory

    @POST("myapp.svc/MemberNewComplain")
    Call<BaseResponse> addNewComplain(@Body InquiryBody inquiryBody);

    /**
     * updateClaim and submitClaim both send ReimburseClaimData, to MemberUpdateReimbClaim and
     * MemberSubmitReimbClaimV2 respectively, so one body class serves both creating and updating a
     * claim.
     */
    @POST("myapp.svc/MemberUpdateReimbClaim")
    Call<BaseResponse> updateClaim(@Body ReimburseClaimData reimburseClaimData);

    /**
     * This route and the five file routes after it each return one FormAndFilesResponse in the
     * envelope and differ only in path.
     */
    @POST("myapp.svc//MemberTOB")
    Call<BaseResponse<FormAndFilesResponse>> getMemberTOB(@Body ControllerBody controllerBody);

    @POST("myapp.svc//MemberNetworkFile")
    Call<BaseResponse<FormAndFilesResponse>> getMemberNetworkFile(@Body ControllerBody controllerBody);

    @POST("myapp.svc//MemberFamilyCards")
    Call<BaseResponse<FormAndFilesResponse>> getMemberFamilyCards(@Body ControllerBody controllerBody);

    @POST("myapp.svc//MemberReimbForm")
    Call<BaseResponse<FormAndFilesResponse>> getMemberReimbForm(@Body ControllerBody controllerBody);

    @POST("myapp.svc//MemberCignaSelect")
    Call<BaseResponse<FormAndFilesResponse>> getMemberCignaSelect(@Body ControllerBody controllerBody);

    @POST("myapp.svc//MemberSOA")
    Call<BaseResponse<FormAndFilesResponse>> getMemberSOA(@Body ControllerBody controllerBody);

    /**
     * getMemberClaimDetail and getMemberPreMessage both parse into a list of
     * ClaimSettlementDetailsList despite calling different routes.
     */
    @POST("myapp.svc/MemberMedicalFileDetails")
    Call<BaseResponse<ArrayList<ClaimSettlementDetailsList>>> getMemberClaimDetail(@Body ControllerBody controllerBody);

    @POST("myapp.svc//MemberClaimAttachments")
    Call<BaseResponse<ArrayList<CLAIMATTACHMENT>>> getMemberClaimAttachments(@Body ControllerBody controllerBody);

    /**
     * Promotions use a path outside the .svc services and parse the whole reply as
     * PromotionsFullResponse, with no BaseResponse envelope.
     */
    @POST("Promotion/get_promotions_Sprovider")
    Call<PromotionsFullResponse> getPromotions(@Body ControllerBody controllerBody);

    @POST("myapp.svc//MemberClaimStatusMessages")
    Call<BaseResponse<ArrayList<RecentReimbursementViewComments>>> getMemberRIClaimsComments(@Body ControllerBody controllerBody);

    /**
     * The recent reimbursement list, its comments and its detail use three separate routes; only
     * the detail route returns a single object, ReimbursementSummaryData.
     */
    @POST("myapp.svc/MemberReimbClaims")
    Call<BaseResponse<ArrayList<RecentReimbursementData>>> getMemberRIClaims(@Body ControllerBody controllerBody);

    @POST("myapp.svc//MemberClaimDetails")
    Call<BaseResponse<ReimbursementSummaryData>> getMemberRIClaimsDetail(@Body ControllerBody controllerBody);

    /**
     * This route, getEpriscriptionHistory, getAuthorizationHistory and getMemberAuthDetails all
     * parse into lists of ClaimHistoryModel, so that model must fit four different replies.
     */
    @POST("myapp.svc/MemberMedicalFile")
    Call<BaseResponse<ArrayList<ClaimHistoryModel>>> getMemberMClaimHistory(@Body ControllerBody controllerBody);

    /**
     * The newer e-prescription route parses into EPrescriptionModel, while getEpriscriptionHistory
     * below reads the older route into ClaimHistoryModel.
     */
    @POST("myapp.svc/MemberEPrescriptionNew")
    Call<BaseResponse<ArrayList<EPrescriptionModel>>> getMemberEPrescription(@Body ControllerBody controllerBody);

    @POST("myapp.svc/MemberEPrescription")
    Call<BaseResponse<ArrayList<ClaimHistoryModel>>> getEpriscriptionHistory(@Body ControllerBody controllerBody);

    @POST("myapp.svc/MemberSubmitReimbClaimV2")
    Call<BaseResponse> submitClaim(@Body ReimburseClaimData reimburseClaimData);

    @POST("myapp.svc/MemberApprovals")
    Call<BaseResponse<ArrayList<ClaimHistoryModel>>> getAuthorizationHistory(@Body ControllerBody controllerBody);

    @POST("myapp.svc/MemberAuthDetails")
    Call<BaseResponse<ArrayList<ClaimHistoryModel>>> getMemberAuthDetails(@Body ControllerBody controllerBody);

    @POST("myapp.svc/MemberLatestClaimStatusMessage")
    Call<BaseResponse<ArrayList<ClaimSettlementDetailsList>>> getMemberPreMessage(@Body ControllerBody controllerBody);

    @POST("myapp.svc/MemberComplainUpdate")
    Call<BaseResponse> updateComplain(@Body InquiryBody inquiryBody);

    /**
     * Only the complaint list takes ControllerBody. Creating, updating, reading, replying to and
     * threading a complaint all send InquiryBody.
     */
    @POST("myapp.svc/MemberGetComplainList")
    Call<BaseResponse<ArrayList<InquiryModel>>> getComplainList(@Body ControllerBody controllerBody);

    @POST("myapp.svc//MemberGetComplain")
    Call<BaseResponse<InquiryDetailModel>> getComplainDetail(@Body InquiryBody inquiryBody);

    @POST("myapp.svc/MemberComplainReply")
    Call<BaseResponse> complainReply(@Body InquiryBody inquiryBody);

    /**
     * The thread returns a list of the same InquiryDetailModel that getComplainDetail returns
     * singly.
     */
    @POST("myapp.svc//MemberGetComplainThread")
    Call<BaseResponse<ArrayList<InquiryDetailModel>>> getComplainThread(@Body InquiryBody inquiryBody);

    /**
     * The eligibility code comes back as a CodeModel object inside the envelope.
     */
    @POST("myapp.svc/MemberEligibilityCode")
    Call<BaseResponse<CodeModel>> eligibilityCode(@Body ControllerBody controllerBody);

    //providers
    @POST("myapp.svc/MemberProfessionalList")
    Call<BaseResponse<ArrayList<DoctorsModel>>> getDoctors(@Body NetworksBody networksBody);

    /**
     * getDoctors and getProviders both send NetworksBody to myapp.svc and differ only in route and
     * in list element type.
     */
    @POST("myapp.svc/MemberProviderList")
    Call<BaseResponse<ArrayList<ProvidersModel>>> getProviders(@Body NetworksBody networksBody);

    /**
     * The HealthHub variants send the same NetworksBody to other services and parse a bare list
     * with no envelope. The Authorization value is sent exactly as passed, and Retrofit leaves out
     * the header if it is null.
     */
    @POST("Doctors.svc/LoadDoctors")
    Call<ArrayList<DoctorsModel>> getDoctorsHealthHub(@Header("Authorization") String token, @Body NetworksBody networksBody);

    @POST("HealthProviderGroups.svc/LoadHealthProviders")
    Call<ArrayList<ProvidersModel>> getProvidersHealthHub(@Header("Authorization") String token, @Body NetworksBody networksBody);

    //chronicDrugs
    @GET("RegistrationList")
    Call<ArrayList<ChronicDrugListData>> getChronicDrugCurrentRequests(@Query("PRINCIPALID") String id, @Query("BENEFICIARYID") String beneficiaryID);

    //Lookup
    @GET("MyAppAdapter.svc/GetCountryDetails")
    Call<BaseResponse<CountryDetailModel>> getCountryDetails(@Query("COUNTRYID") String countryID, @Query("LANGID") String lang);

    //Messages and KnowledgeHub
    @POST("myapp.svc/MemberNotifications")
    Call<BaseResponse<String>> updateMemberNotificationStatus(@Body ControllerBody controllerBody);

    /**
     * Notifications are listed through MemberNotificationList. The detail and full-list calls
     * below reuse the MemberNotifications route.
     */
    @POST("myapp.svc/MemberNotificationList")
    Call<BaseResponse<ArrayList<NotificationModel>>> getMemberNotificationsList(@Body ControllerBody controllerBody);

    /**
     * updateMemberNotificationStatus, this method and getMemberNotifications all post
     * ControllerBody to the same MemberNotifications route. They differ only in how the reply is
     * parsed: String, one NotificationModel, or a list. The caller must pick the method that
     * matches what the request body asks the server for.
     */
    @POST("myapp.svc/MemberNotifications")
    Call<BaseResponse<NotificationModel>> getMemberNotificationsDetail(@Body ControllerBody controllerBody);

    @POST("myapp.svc/MemberNotifications")
    Call<BaseResponse<ArrayList<NotificationModel>>> getMemberNotifications(@Body ControllerBody controllerBody);

    /**
     * The count comes back in a raw envelope, so callers read it without a typed payload field.
     */
    @POST("myapp.svc//MemberNotificationCount")
    Call<BaseResponse> getMemberNotificationCount(@Body ControllerBody controllerBody);

    @POST("myapp.svc/IsAppLatestVersion")
    Call<BaseResponse> IsAppLatestVersion(@Body ControllerBody body);

    @POST("myapp.svc/MemberUpdateNotification")
    Call<BaseResponse> MemberUpdateNotification(@Body ControllerBody body);

    @POST("myapp.svc//MemberEndSenselySessionWithResult")
    Call<BaseResponse> endSenselySessionWithResult(@Body ControllerBody body);

    //health HubMembers

    @GET("FAMILY.SVC/LOADALLFAMILYMEMBERS")
    Call<ArrayList<HealthHubMember>> LOADALLFAMILYMEMBERS(@Header("Authorization") String token, @Query("USERID") String memberID, @Query("LANGID") String lang);

    /**
     * Eligibility takes seven parameters: a caller-supplied Authorization header and six String
     * queries. Any null query is left out of the URL rather than sent empty.
     */
    @GET("FAMILY.SVC/CHECKELIGIBILITY")
    Call<CheckEligbilityModel> CHECKELIGIBILITY(@Header("Authorization") String token, @Query("DOCTORID") String doctorID, @Query("LANGID") String lang, @Query("MEMBERID") String memberID, @Query("FACILITYID") String facilityID, @Query("USERID") String userID, @Query("FOBID") String fobID);

    /**
     * The user is looked up by the Email query key, and the reply is parsed straight into
     * HealthHubMember with no envelope.
     */
    @GET("Users.svc/LoadbyUserEmail")
    Call<HealthHubMember> LoadbyUserEmail(@Header("Authorization") String token, @Query("Email") String email);

    //Providers HealthHub
    @GET("LINKS.SVC/LOADENTITYFACILITIES")
    Call<ArrayList<ProvidersModel>> LOADENTITYFACILITIES(@Header("Authorization") String token, @Query("PENTITYID") String entityID, @Query("LANGID") String lang, @Query("DEVLATIT") String latitude, @Query("DEVLONG") String longitude);

    /**
     * USERID is a boxed Integer, so null drops it from the query. Latitude and longitude are
     * Strings, so the caller decides how the coordinates are formatted.
     */
    @GET("LINKS.SVC/LOADENTITYDOCTORS")
    Call<ArrayList<DoctorsModel>> LOADENTITYDOCTORS(@Header("Authorization") String token, @Query("PENTITYID") String entityID, @Query("LANGID") String lang, @Query("USERID") Integer userID, @Query("SPECIALIST") String specialist, @Query("DEVLATIT") String latitude, @Query("DEVLONG") String longitude);

    /**
     * Removing a favourite is a GET with both identifiers in the query string, while adding one
     * below is a POST with a body. Both parse into FavoriteModelBody.
     */
    @GET("FAVORITES.SVC/DELETEFAVORITE")
    Call<FavoriteModelBody> DELETEFAVORITE(@Header("Authorization") String token, @Query("USERID") String userID, @Query("ENTITYID") String entityID);

    @POST("FAVORITES.SVC/ADDFAVORITE")
    Call<FavoriteModelBody> ADDFAVORITE(@Header("Authorization") String token, @Body FavoriteModelBody favoriteModelBody);

    /**
     * Booking and the appointment actions that follow send AppointmentBody with a caller-supplied
     * Authorization header and parse into AppoitmentResponse.
     */
    @POST("Appointments.svc/BookAppointment")
    Call<AppoitmentResponse> BookAppointment(@Header("Authorization") String token, @Body AppointmentBody body);

    @POST("Appointments.svc/LoadUpComingForPatient")
    Call<ArrayList<AppointmentModel>> LoadUpComingForPatient(@Header("Authorization") String token, @Body AppointmentBody body);

    @POST("Appointments.svc/LoadPreviousForPatient")
    Call<ArrayList<AppointmentModel>> LoadPreviousForPatient(@Header("Authorization") String token, @Body AppointmentBody body);

    /**
     * LoadPendingForPatient and LoadAllForPatient differ from the other appointment routes: they
     * take ControllerBody, send no Authorization header and return a raw envelope.
     */
    @POST("Appointments.svc/LoadPendingForPatient")
    Call<BaseResponse> LoadPendingForPatient(@Body ControllerBody body);

    @POST("Appointments.svc/LoadAllForPatient")
    Call<BaseResponse> LoadAllForPatient(@Body ControllerBody body);


    @POST("Appointments.svc/AdviseAnotherTimeByPatient")
    Call<AppoitmentResponse> AdviseAnotherTimeByPatient(@Header("Authorization") String token, @Body AppointmentBody body);

    @POST("Appointments.svc/ModifyAppointment")
    Call<AppoitmentResponse> ModifyAppointment(@Header("Authorization") String token, @Body AppointmentBody body);

    @POST("Appointments.svc/CancelByPatient")
    Call<AppoitmentResponse> CancelByPatient(@Header("Authorization") String token, @Body AppointmentBody body);

    @POST("Appointments.svc/MarkAsCompleted")
    Call<AppoitmentResponse> MarkAsCompleted(@Header("Authorization") String token, @Body AppointmentBody body);

    @POST("Appointments.svc/MarkAsNotCompleted")
    Call<AppoitmentResponse> MarkAsNotCompleted(@Header("Authorization") String token, @Body AppointmentBody body);

    @POST("Appointments.svc/ConfirmAppointmentByPatient")
    Call<AppoitmentResponse> ConfirmAppointmentByPatient(@Header("Authorization") String token, @Body AppointmentBody body);

    /**
     * SubmitAppointment is a GET, so the OTP, appointment id, language and application id all
     * travel in the URL query string.
     */
    @GET("Appointments.svc/SubmitAppointment")
    Call<AppoitmentResponse> SubmitAppointment(@Header("Authorization") String token, @Query("OTP") String otp, @Query("APPID") String appID,
                                               @Query("LANGID") String lang, @Query("APPLICATIONID") String appType);

    /**
     * ResendOTP passes USERID where SubmitAppointment passes APPLICATIONID; the other keys match.
     */
    @GET("Appointments.svc/ResendOTP")
    Call<AppoitmentResponse> ResendOTP(@Header("Authorization") String token, @Query("APPID") String appID,
                                       @Query("LANGID") String lang, @Query("USERID") String userID);

    /**
     * Available slots are parsed as a bare list of ATimeSlots.
     */
    @POST("Appointments.svc/loadavailableappointments")
    Call<ArrayList<ATimeSlots>> loadavailableappointments(@Header("Authorization") String token, @Body AppointmentBody body);

    @GET("Appointments.svc/LoadAppointmentInfo")
    Call<AppointmentModel> LoadAppointmentInfo(@Header("Authorization") String token, @Query("APPID") String appID, @Query("LANGID") String lang);

    /**
     * Listing messages sends no Authorization header, while MARKASREAD below does. Both identify
     * the user through the LoggedInUser query key.
     */
    @GET("MESSAGES.SVC/LOADALLMESSAGES")
    Call<ArrayList<NotificationAppointment>> LOADALLMESSAGES(@Query("READFLAG") String readFlag, @Query("LoggedInUser") String UserMail, @Query("LANGID") String lang);

    @GET("MESSAGES.SVC/MARKASREAD")
    Call<AppoitmentResponse> MARKASREAD(@Header("Authorization") String token, @Query("MESSAGEID") String messageID, @Query("LoggedInUser") String UserMail);

    /**
     * A rating answer is posted as a RattingModel body and parsed into the shared
     * AppoitmentResponse type.
     */
    @POST("RATING.SVC/ANSWER")
    Call<AppoitmentResponse> RATINGANSWER(@Header("Authorization") String token, @Body RattingModel rattingModel);

    /**
     * Licences, specialties and languages are loaded without any Authorization header, unlike the
     * other entity lookups in this interface.
     */
    @GET("LICENCES.SVC/LOADLICENCES")
    Call<ArrayList<AboutDoctor>> LOADLICENCES(@Query("ENTITYID") String entityID, @Query("LANGID") String lang);

//     Promotions
    @GET("Offers.svc/SearchPublishedOffers")
    Call<ArrayList<PromotionsModel>> searchPublishedOffers(@Header("Authorization") String token, @Query("CATEGORYID") String categoryID, @Query("KEY") String key, @Query("ORDER") String order, @Query("LANGID") String lang, @Query("USERMAIL") String userMail, @Query("TYPEID") int typeId, @Query("APPLICATIONID") int appId);

    @GET("Offers.svc/LoadOffer")
    Call<PromotionsModel> getOfferDetail(@Header("Authorization") String token, @Query("OFFERID") String offerId, @Query("LANGID") String lang);

    /**
     * getOffersCount, markOfferAsChecked and updateViewCount all parse into BaseResponseViewCount
     * even though they call three different routes.
     */
    @GET("Offers.svc/LoadOfferUncheckedCount")
    Call<BaseResponseViewCount> getOffersCount(@Header("Authorization") String token, @Query("USERID") String userID, @Query("LANGID") String lang);

    @GET("Offers.svc/MarkOfferAsChecked")
    Call<BaseResponseViewCount> markOfferAsChecked(@Header("Authorization") String token, @Query("OFFERID") String offerId,
                                                   @Query("USERID") String userID, @Query("CREATED_BY") String createdBy);

    /**
     * The view count update is a GET under Entities.svc. The viewed object, its type and the
     * creator are sent as query values.
     */
    @GET("Entities.svc/UpdateViewCount")
    Call<BaseResponseViewCount> updateViewCount(@Header("Authorization") String token, @Query("VIEWOBJ") String viewId,
                                                @Query("VIEWTYPE") String viewType, @Query("CREATED_BY") String createdBy);


    //lookUps
    @GET("Properties.svc/LoadExpertise")
    Call<ArrayList<AboutDoctor>> LoadExpertise(@Header("Authorization") String token, @Query("ENTITYID") String entityID, @Query("LANGID") String lang);

    /**
     * The about-me, membership, experience, certificates and education loaders all take ENTITYID
     * and LANGID and parse into lists of AboutDoctor, like LoadExpertise.
     */
    @GET("PROPERTIES.SVC/LOADABOUTME")
    Call<ArrayList<AboutDoctor>> LOADABOUTME(@Header("Authorization") String token, @Query("ENTITYID") String entityID, @Query("LANGID") String lang);

    @GET("PROPERTIES.SVC/LOADMEMBERSHIP")
    Call<ArrayList<AboutDoctor>> LOADMEMBERSHIP(@Header("Authorization") String token, @Query("ENTITYID") String entityID, @Query("LANGID") String lang);

    @GET("PROPERTIES.SVC/LOADEXPERIENCE")
    Call<ArrayList<AboutDoctor>> LOADEXPERIENCE(@Header("Authorization") String token, @Query("ENTITYID") String entityID, @Query("LANGID") String lang);

    @GET("PROPERTIES.SVC/LOADCERTIFICATES")
    Call<ArrayList<AboutDoctor>> LOADCERTIFICATES(@Header("Authorization") String token, @Query("ENTITYID") String entityID, @Query("LANGID") String lang);

    @GET("PROPERTIES.SVC/LOADEDUCATION")
    Call<ArrayList<AboutDoctor>> LOADEDUCATION(@Header("Authorization") String token, @Query("ENTITYID") String entityID, @Query("LANGID") String lang);

    @GET("RATING.SVC/LOADBYENTITY")
    Call<ArrayList<UserRatingList>> LOADRATINGBYENTITY(@Header("Authorization") String token, @Query("ENTITYID") String entityID, @Query("LANGID") String lang);

    /**
     * The address comes back as a single AddressProvider rather than a list.
     */
    @GET("ADDRESS.SVC/LOADADDRESS")
    Call<AddressProvider> LOADADDRESS(@Header("Authorization") String token, @Query("ENTITYID") String entityID, @Query("LANGID") String lang);

    @GET("SPECIALTIES.SVC/LOADSPECIALTIES")
    Call<ArrayList<DoctorSpeciality>> LOADSPECIALTIES(@Query("ENTITYID") String entityID, @Query("LANGID") String lang);

    @GET("SPECIALTIES.SVC/LOADLANGUAGES")
    Call<ArrayList<AboutDoctor>> LOADLANGUAGES(@Query("ENTITYID") String entityID, @Query("LANGID") String lang);

    @GET("SERVICES.SVC/LOADSERVICES")
    Call<ArrayList<ServicesModel>> LOADSERVICES(@Header("Authorization") String token, @Query("ENTITYID") String entityID, @Query("LANGID") String lang);

    /**
     * Photos are keyed by ENTITYID and USERID and take no LANGID, unlike the neighbouring loaders.
     */
    @GET("PHOTOS.SVC/LOADPHOTOS")
    Call<ArrayList<PhotosModel>> LOADSPHOTOS(@Header("Authorization") String token, @Query("ENTITYID") String entityID, @Query("USERID") String userID);

    @GET("AMENITIES.SVC/LOADAMENITIES")
    Call<ArrayList<AmentiesModel>> LOADAMENITIES(@Header("Authorization") String token, @Query("ENTITYID") String entityID, @Query("LANGID") String lang);

    /**
     * LOADLISTVALUESRATIN and LOADLISTVALUES call the same REFERENTIALS.SVC/LOADLISTVALUES route
     * with the same query keys. Only the element type each reply is parsed into differs.
     */
    @GET("REFERENTIALS.SVC/LOADLISTVALUES")
    Call<ArrayList<QuestionsRatingList>> LOADLISTVALUESRATIN(@Header("Authorization") String token, @Query("LISTID") String listID,
                                                             @Query("LANGUAGEID") String lang);

    /**
     * The language goes under LANGUAGEID here, not under the LANGID key used by the other routes
     * in this interface.
     */
    @GET("REFERENTIALS.SVC/LOADLISTVALUES")
    Call<ArrayList<ListValueResponse>> LOADLISTVALUES(@Header("Authorization") String token, @Query("LISTID") String listID, @Query("LANGUAGEID") String lang);

    //WebAPIs

    @GET("MyAppAdapter.svc/GetEAPCode")
    Call<BaseResponse> GetEAPCode(@Query("BenefID") String benefID);

    @GET("MyAppAdapter.svc/GetTrueDocCode")
    Call<BaseResponse> GetTrueDocCode(@Query("BenefID") String benefID);

    /**
     * fileType is a primitive int, so FileType is always present in the query, for example
     * FileType=2.
     */
    @GET("MyAppAdapter.svc/GetTrueDocFiles")
    Call<BaseResponse<ArrayList<TruFileModel>>> getTruDocFiles(@Query("BenefID") String benefID, @Query("FileType") int fileType);

    /**
     * The Henner country, city and speciality lookups all parse into HennerElementModelLookup. The
     * city lookup adds COUNTRYID.
     */
    @GET("MyAppAdapter.svc/GetHennerCountryList")
    Call<BaseResponse<HennerElementModelLookup>> getHennerCountryList(@Query("LANGID") String lang);

    @GET("MyAppAdapter.svc/GetHennerCityList")
    Call<BaseResponse<HennerElementModelLookup>> getHennerCityList(@Query("COUNTRYID") String countryID, @Query("LANGID") String lang);

    @GET("MyAppAdapter.svc/GetHennerSpecialities")
    Call<BaseResponse<HennerElementModelLookup>> getHennerSpecialities(@Query("LANGID") String lang);

    /**
     * The partner list is a POST to MyApp.svc with a HennerBody. Its reply type,
     * HennerElementModel, differs from the lookup routes above.
     */
    @POST("MyApp.svc/GetHennerPartnerList")
    Call<BaseResponse<HennerElementModel>> getHennerPartnerList(@Body HennerBody hennerBody);

    /**
     * The marital status value is fetched through AutoGenerals and parsed into the
     * BaseResponseMarital envelope used by the enrolment routes.
     */
    @POST("MyAppAdapter.svc/AutoGenerals")
    Call<BaseResponseMarital<String>> getMaritalStatusValue(@Body MaritalRequestBody maritalRequestBody);

    //Tracking and Rating

    @POST(" DeliveryPlatform.svc/ErxOrderHistory")
    Call<TrackingStatusResponse> getTracking(@Header("Authorization") String bearerKey, @Body CardRequest bodyRequest);

    /**
     * getErxDelivery and getErxDelivery1 call the same ErxOrderRequests route and parse the same
     * reply. Only the body class differs, CardRequest or CardRequest1, so the request JSON follows
     * whichever class is passed.
     */
    @POST(" DeliveryPlatform.svc/ErxOrderRequests")
    Call<DeliveryRequstsResponse> getErxDelivery(@Header("Authorization") String bearerKey, @Body CardRequest bodyRequest);

    @POST(" DeliveryPlatform.svc/ErxOrderRequests")
    Call<DeliveryRequstsResponse> getErxDelivery1(@Header("Authorization") String bearerKey, @Body CardRequest1 bodyRequest);

    /**
     * A delivery rating is sent as a RatingModule with the caller's Authorization value and parsed
     * into RatingResponse.
     */
    @POST(" DeliveryPlatform.svc/UpdateeRxOrderRating")
    Call<RatingResponse> subMitRating(@Header("Authorization") String bearerKey, @Body RatingModule requestModule);

    //True Doc
    @POST("v3/logs/fail")
    @FormUrlEncoded
    Call<BaseResponseTruDoc> failTruDocCall(@Header("access-token") String token, @Header("emr-id") String emrID, @Field("duration") String duration, @Field("call_id") String callId);

    @POST("v3/logs/end_call")
    @FormUrlEncoded
    Call<BaseResponseTruDoc> endTruDocCall(@Header("access-token") String token, @Header("emr-id") String emrID, @Field("duration") String duration, @Field("call_id") String callId);

    /**
     * The emrID argument is sent under the form key mrn, and the reply is parsed as
     * BaseResponseTruDoc typed with VideoCallDoctorModel.
     */
    @POST("v3/get_available_doctor")
    @FormUrlEncoded
    Call<BaseResponseTruDoc<VideoCallDoctorModel>> getAvailableDoctor(@Header("access-token") String token, @Field("language") String lang, @Field("mrn") String emrID);

    /**
     * As an interface nested in an interface, ApiHeaders is implicitly public and static.
     */
    interface ApiHeaders {
        String CONTENT_TYPE = "Content-Type: multipart/form-data";
    }

    /**
     * The token request posts TruDocBody as a serialized body, not form fields, and parses
     * TruDocTokenModel. The v3 routes above take their token only as a caller-supplied
     * access-token header.
     */
    @POST("oauth/token")
    Call<TruDocTokenModel> getTruDocAuthToken(@Body TruDocBody truDocBody);

    /**
     * Adding a claim status message posts ControllerBody and returns a raw envelope.
     */
    @POST("myapp.svc//MemberAddClaimStatusMessage")
    Call<BaseResponse> AddClaimStatusMessage(@Body ControllerBody addClaimStatusMessageRequest);

/////////////////EXPRESS DELIVERY///////////////

    @POST("DeliveryPlatform.svc/eRxOrderDetails")
    Call<BaseRootResponse1> getERxOrderDetails(@Header("Authorization") String bearerKey, @Body ErxRequestModel eRxRequestDto);

    /**
     * Delivered drug items are parsed into DeliveredResponse, using the same caller-supplied
     * Authorization header pattern as the order details call above.
     */
    @POST("DeliveryPlatform.svc/DeliveryDrugItems")
    Call<DeliveredResponse> getDeliveredItems(@Header("Authorization") String token, @Body DeliveredRequestModel body);

    /**
     * Placing an order sends OrderRequest with the caller's Authorization value and returns only
     * the raw BaseResponse envelope.
     */
    @POST("DeliveryPlatform.svc/eRxOrderNow")
    Call<BaseResponse> submitOrder(@Header("Authorization") String token, @Body OrderRequest orderRequest);

}
