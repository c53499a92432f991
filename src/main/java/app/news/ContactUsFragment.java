/*
 * Loads contact details from the server into four text views, shows an embedded web page, opens
 * four external profile pages on tap, and checks and posts a message form. onCreateView binds
 * every view through its setter, attaches the click handlers, and only then starts
 * loadContactInfo, whose callback writes the bound text views. A submit click runs validateForm,
 * copies the four field texts into the string fields and calls submitContactForm, which builds its
 * request from those strings. The view getters and the string getters throw while their field is
 * still null.
 */
package app.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.donation.PaymentFragment;
import app.donation.ApiClient;
import app.donation.ToolbarConfig;
import app.util.AppUtils;
import app.util3.FileUtilsKt;

import com.renverel.krcs.R;
import com.renverel.krcs.models.api.ContactUsFormInfo;
import com.renverel.krcs.models.api.ContactUsInfo;
import com.renverel.krcs.models.api.Result;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows contact details from the server, a web page, social links and a message form. Views are
 * bound in onCreateView, and the four form strings are filled only on a valid submit.
 */
public final class ContactUsFragment extends PaymentFragment {
   /**
    * These four text views are bound in onCreateView and receive the address, telephone, fax and
    * email strings of a 200 response to loadContactInfo.
    */
   public TextView txtAddress;
   public TextView txtPhoneNumber;
   public TextView txtFaxNumber;
   public TextView txtEmailId;
   /**
    * These four text views take no server data; onCreateView gives each a click handler that opens
    * a fixed external profile page.
    */
   public TextView txtFacebook;
   public TextView txtTwitter;
   public TextView txtInstagram;
   public TextView txtYoutube;
   /**
    * Form inputs read by validateForm and onSubmitClick, and emptied by submitContactForm once the
    * server's result code is 1.
    */
   public EditText edtFirstName;
   public EditText edtEmail;
   public EditText edtSubject;
   public EditText edtMessage;
   /**
    * Its click listener, onSubmitClick, is the only path into validation and submission.
    */
   public Button btnSubmit;
   /**
    * Loads a fixed remote page with JavaScript on; the contact response never writes to it.
    */
   public WebView wvDetails;
   /**
    * Copies of the form text, taken only after validateForm passes. The request body is built from
    * these at the moment of submission, so editing a field while the request is running does not
    * change what is sent.
    */
   public String firstName;
   public String email;
   public String subject;
   public String message;
   /**
    * Id-to-view map used by findCachedViewById; onDestroyView empties it so views from a destroyed
    * layout are not handed out later.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   /**
    * This override and isBackEnabled only return the superclass value, so menu and back behaviour
    * stay those of PaymentFragment.
    */
   @Override
   public boolean isMenuEnabled() {
      return super.isMenuEnabled();
   }

   @Override
   public boolean isBackEnabled() {
      return super.isBackEnabled();
   }

   /**
    * Fetches the contact info on a background call. Because onCreateView calls this last, the text
    * views are bound before any callback writes to them. A 200 body is asserted with checkNotNull,
    * so an empty body throws rather than leaving the views blank.
    */
   private final void loadContactInfo() {
      // Paths other than 401 hide the loader again.
      this.setLoaderVisibility(View.VISIBLE);
      ApiClient.getApiService().getContactUsInfo().enqueue(new Callback<ContactUsInfo>() {
         @Override
         public void onFailure(Call<ContactUsInfo> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            // The loader is hidden before anything else, so it is gone whatever handleApiFailure
            // then does with the throwable.
            ContactUsFragment.this.setLoaderVisibility(View.GONE);
            call.cancel();
            ContactUsFragment.this.handleApiFailure(t);
         }

         @Override
         public void onResponse(Call<ContactUsInfo> call, Response<ContactUsInfo> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            if (response.code() == 200) {
               ContactUsInfo item = response.body();
               Intrinsics.checkNotNull(item);
               Intrinsics.checkNotNullExpressionValue(item, "response.body()!!");
               // The four strings go into the views as they arrive, with no formatting or fallback
               // text.
               ContactUsFragment.this.getTxtAddress().setText(item.getAddress());
               ContactUsFragment.this.getTxtPhoneNumber().setText(item.getTelephone());
               ContactUsFragment.this.getTxtFaxNumber().setText(item.getFax());
               ContactUsFragment.this.getTxtEmailId().setText(item.getEmail());
               ContactUsFragment.this.setLoaderVisibility(View.GONE);
            } else if (response.code() == 401) {
               // A 401 leaves the loader shown and writes nothing to the views, and no toast
               // appears.
               ContactUsFragment.this.setLoaderVisibility(View.VISIBLE);
            } else {
               // Any other status, for example 404 or 500, hides the loader and shows the
               // localized failure toast.
               ContactUsFragment.this.setLoaderVisibility(View.GONE);
               AppUtils.Companion.showToast(ContactUsFragment.contextOf(ContactUsFragment.this), ContactUsFragment.this.getLocalizedString(R.string.api_failed));
            }

         }
      });
   }

   /**
    * Gives the anonymous callbacks the fragment's context for their toasts, through
    * getFragmentContext of the base class.
    */
   public static final Context contextOf(ContactUsFragment fragment) {
      return fragment.getFragmentContext();
   }

   /**
    * Each view getter reads a field that stays null until onCreateView assigns it, so none may
    * run before the layout is inflated.
    */
   public final TextView getTxtAddress() {
      TextView view = this.txtAddress;
      // throwUninitializedPropertyAccessException always throws, so the return below is reached
      // only with a non-null view.
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("txt_Address");
      }

      return view;
   }

   public final void setTxtAddress(TextView view) {
      // A null argument throws here before the field changes, so the previous view stays in place.
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.txtAddress = view;
   }

   public final TextView getTxtPhoneNumber() {
      TextView view = this.txtPhoneNumber;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("txt_PhoneNumber");
      }

      return view;
   }

   public final void setTxtPhoneNumber(TextView view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.txtPhoneNumber = view;
   }

   public final TextView getTxtFaxNumber() {
      TextView view = this.txtFaxNumber;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("txt_FaxNumber");
      }

      return view;
   }

   public final void setTxtFaxNumber(TextView view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.txtFaxNumber = view;
   }

   public final TextView getTxtEmailId() {
      TextView view = this.txtEmailId;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("txt_EmailId");
      }

      return view;
   }

   public final void setTxtEmailId(TextView view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.txtEmailId = view;
   }

   /**
    * The social-link getters follow the same pattern; onCreateView uses them only after each
    * setter has run.
    */
   public final TextView getTxtFacebook() {
      TextView view = this.txtFacebook;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("txt_Facebook");
      }

      return view;
   }

   public final void setTxtFacebook(TextView view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.txtFacebook = view;
   }

   public final TextView getTxtTwitter() {
      TextView view = this.txtTwitter;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("txt_Twitter");
      }

      return view;
   }

   public final void setTxtTwitter(TextView view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.txtTwitter = view;
   }

   public final TextView getTxtInstagram() {
      TextView view = this.txtInstagram;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("txt_Instagram");
      }

      return view;
   }

   public final void setTxtInstagram(TextView view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.txtInstagram = view;
   }

   public final TextView getTxtYoutube() {
      TextView view = this.txtYoutube;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("txt_Youtube");
      }

      return view;
   }

   public final void setTxtYoutube(TextView view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.txtYoutube = view;
   }

   /**
    * The form getters are called by validateForm, onSubmitClick and the submit callback, so all
    * three also depend on onCreateView having run.
    */
   public final EditText getEdtFirstName() {
      EditText text = this.edtFirstName;
      if (text == null) {
         Intrinsics.throwUninitializedPropertyAccessException("edt_FirstName");
      }

      return text;
   }

   public final void setEdtFirstName(EditText text) {
      Intrinsics.checkNotNullParameter(text, "<set-?>");
      this.edtFirstName = text;
   }

   public final EditText getEdtEmail() {
      EditText text = this.edtEmail;
      if (text == null) {
         Intrinsics.throwUninitializedPropertyAccessException("edt_Email");
      }

      return text;
   }

   public final void setEdtEmail(EditText text) {
      Intrinsics.checkNotNullParameter(text, "<set-?>");
      this.edtEmail = text;
   }

   public final EditText getEdtSubject() {
      EditText text = this.edtSubject;
      if (text == null) {
         Intrinsics.throwUninitializedPropertyAccessException("edt_Subject");
      }

      return text;
   }

   public final void setEdtSubject(EditText text) {
      Intrinsics.checkNotNullParameter(text, "<set-?>");
      this.edtSubject = text;
   }

   public final EditText getEdtMessage() {
      EditText text = this.edtMessage;
      if (text == null) {
         Intrinsics.throwUninitializedPropertyAccessException("edt_Message");
      }

      return text;
   }

   public final void setEdtMessage(EditText text) {
      Intrinsics.checkNotNullParameter(text, "<set-?>");
      this.edtMessage = text;
   }

   /**
    * Read only in onCreateView, straight after setBtnSubmit, to attach the submit listener.
    */
   public final Button getBtnSubmit() {
      Button button = this.btnSubmit;
      if (button == null) {
         Intrinsics.throwUninitializedPropertyAccessException("btn_Submit");
      }

      return button;
   }

   public final void setBtnSubmit(Button button) {
      Intrinsics.checkNotNullParameter(button, "<set-?>");
      this.btnSubmit = button;
   }

   /**
    * Used during onCreateView to set up settings, client, background and page; no other method
    * reads it.
    */
   public final WebView getWvDetails() {
      WebView view = this.wvDetails;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("wv_Details");
      }

      return view;
   }

   public final void setWvDetails(WebView view) {
      Intrinsics.checkNotNullParameter(view, "<set-?>");
      this.wvDetails = view;
   }

   /**
    * These four hold the form values captured on a valid submit. Before the first submit they are
    * null, and the getter passes the given name to throwUninitializedPropertyAccessException.
    */
   public final String getFirstName() {
      String value = this.firstName;
      if (value == null) {
         // The name passed here has a leading underscore, unlike the view getters' names, and
         // appears only in the exception message.
         Intrinsics.throwUninitializedPropertyAccessException("_edt_FirstName");
      }

      return value;
   }

   /**
    * Called by onSubmitClick with the raw field text, and by the success path of submitContactForm
    * with the just-emptied text. After a successful submit the field therefore holds an empty
    * string rather than null.
    */
   public final void setFirstName(String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.firstName = value;
   }

   public final String getEmail() {
      String value = this.email;
      if (value == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_edt_Email");
      }

      return value;
   }

   public final void setEmail(String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.email = value;
   }

   public final String getSubject() {
      String value = this.subject;
      if (value == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_edt_Subject");
      }

      return value;
   }

   public final void setSubject(String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.subject = value;
   }

   public final String getMessage() {
      String value = this.message;
      if (value == null) {
         Intrinsics.throwUninitializedPropertyAccessException("_edt_Message");
      }

      return value;
   }

   public final void setMessage(String value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.message = value;
   }

   /**
    * Checks run from top to bottom in this order: name, email present, email format, subject,
    * message. The method returns false at the first failure, so each click shows only one error.
    * The blank checks trim first, so a field holding only "   " trims to length 0 and fails.
    */
   private final boolean validateForm() {
      if (StringsKt.trim(this.getEdtFirstName().getText().toString()).toString().length() == 0) {
         AppUtils.Companion companion = AppUtils.Companion;
         Context context = this.getContext();
         String error = this.getString(R.string.full_name_is_required);
         Intrinsics.checkNotNullExpressionValue(error, "getString(R.string.full_name_is_required)");
         companion.showFieldError(context, error, this.getEdtFirstName());
         return false;
      }

      if (StringsKt.trim(this.getEdtEmail().getText().toString()).toString().length() == 0) {
         AppUtils.Companion companion = AppUtils.Companion;
         Context context = this.getContext();
         String error = this.getString(R.string.email_is_required);
         Intrinsics.checkNotNullExpressionValue(error, "getString(R.string.email_is_required)");
         companion.showFieldError(context, error, this.getEdtEmail());
         return false;
      }

      // The blank check above has already passed, so this text is non-null and non-empty, and the
      // format check below runs on every call that reaches this point.
      Editable emailText = this.getEdtEmail().getText();
      CharSequence emailValue;
      if (emailText == null) {
         emailValue = null;
      } else {
         emailValue = emailText.toString();
      }

      if (emailValue != null && emailValue.length() != 0) {
         String lowerEmail = this.getEdtEmail().getText().toString().toLowerCase();
         Intrinsics.checkNotNullExpressionValue(lowerEmail, "this as java.lang.String).toLowerCase()");
         // The pattern needs one or more allowed local-part characters, an @, then dot-separated
         // labels of 1 to 63 letters, digits or hyphens that begin and end with a letter or digit.
         // For example "a@-b.com" fails on the leading hyphen, and "a@b" passes because no dot is
         // required.
         if (!(new Regex("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*$")).matches(lowerEmail)) {
            AppUtils.Companion companion = AppUtils.Companion;
            // Unlike the other checks, a bad format is reported as a toast through
            // getFragmentContext rather than as an error on the field.
            Context context = this.getFragmentContext();
            String error = this.getString(R.string.enter_valid_emailid);
            Intrinsics.checkNotNullExpressionValue(error, "getString(R.string.enter_valid_emailid)");
            companion.showToast(context, error);
            return false;
         }
      }

      // Subject and message are checked only after the email has passed both of its checks.
      if (StringsKt.trim(this.getEdtSubject().getText().toString()).toString().length() == 0) {
         AppUtils.Companion companion = AppUtils.Companion;
         Context context = this.getContext();
         String error = this.getString(R.string.subject_is_required);
         Intrinsics.checkNotNullExpressionValue(error, "getString(R.string.subject_is_required)");
         companion.showFieldError(context, error, this.getEdtSubject());
         return false;
      }

      if (StringsKt.trim(this.getEdtMessage().getText().toString()).toString().length() == 0) {
         AppUtils.Companion companion = AppUtils.Companion;
         Context context = this.getContext();
         String error = this.getString(R.string.message_is_required);
         Intrinsics.checkNotNullExpressionValue(error, "getString(R.string.message_is_required)");
         companion.showFieldError(context, error, this.getEdtMessage());
         return false;
      }

      // Reached only when all five checks pass.
      return true;
   }

   /**
    * Must follow onSubmitClick, which stores the four values read here. Their getters pass a null
    * value to Intrinsics.throwUninitializedPropertyAccessException.
    */
   private final void submitContactForm() {
      // The loader appears before the request is built; every callback branch except 401 hides it
      // again.
      this.setLoaderVisibility(View.VISIBLE);
      // Headers come from buildHeaders, applied to getAndroidId of the fragment context.
      HashMap<String, String> headerDetails = FileUtilsKt.buildHeaders(FileUtilsKt.getAndroidId(this.getFragmentContext()));
      // These four getters throw unless onSubmitClick has stored the values first, so this call
      // has to come after those setters.
      ContactUsFormInfo contactUsFormInfo = new ContactUsFormInfo(this.getFirstName(), this.getEmail(), this.getSubject(), this.getMessage());
      ApiClient.getApiService().postContactUsInfo(headerDetails, contactUsFormInfo).enqueue(new Callback<Result>() {
         @Override
         public void onFailure(Call<Result> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            ContactUsFragment.this.setLoaderVisibility(View.GONE);
            call.cancel();
            ContactUsFragment.this.handleApiFailure(t);
         }

         @Override
         public void onResponse(Call<Result> call, Response<Result> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            // An HTTP 200 alone does not clear the form: the body's code must also be 1. Any other
            // code, for example 0, shows the body's description as a toast and leaves the fields
            // as typed.
            if (response.code() == 200) {
               Result result = response.body();
               Intrinsics.checkNotNull(result);
               Intrinsics.checkNotNullExpressionValue(result, "response.body()!!");
               if (result.getCode() == 1) {
                  // The fields are cleared first, so the stored strings set just below become
                  // empty text.
                  ContactUsFragment.this.getEdtFirstName().setText("");
                  ContactUsFragment.this.getEdtEmail().setText("");
                  ContactUsFragment.this.getEdtSubject().setText("");
                  ContactUsFragment.this.getEdtMessage().setText("");
                  ContactUsFragment.this.setFirstName(ContactUsFragment.this.getEdtFirstName().getText().toString());
                  ContactUsFragment.this.setEmail(ContactUsFragment.this.getEdtEmail().getText().toString());
                  ContactUsFragment.this.setSubject(ContactUsFragment.this.getEdtSubject().getText().toString());
                  ContactUsFragment.this.setMessage(ContactUsFragment.this.getEdtMessage().getText().toString());
                  AppUtils.Companion.showToast(ContactUsFragment.contextOf(ContactUsFragment.this), ContactUsFragment.this.getString(R.string.message_successfully_submitted));
               } else {
                  AppUtils.Companion.showToast(ContactUsFragment.contextOf(ContactUsFragment.this), result.getDescription());
               }

               // Hidden after either result code, once the toast has been shown.
               ContactUsFragment.this.setLoaderVisibility(View.GONE);
            } else if (response.code() == 401) {
               // As in loadContactInfo, a 401 keeps the loader shown and leaves the form and the
               // stored strings untouched.
               ContactUsFragment.this.setLoaderVisibility(View.VISIBLE);
            } else {
               ContactUsFragment.this.setLoaderVisibility(View.GONE);
               AppUtils.Companion.showToast(ContactUsFragment.contextOf(ContactUsFragment.this), ContactUsFragment.this.getLocalizedString(R.string.api_failed));
            }

         }
      });
   }

   /**
    * Binding order matters here. Each view is found and set before its getter is used for a
    * listener, and loadContactInfo runs last because its callback writes txtAddress and the other
    * contact views. Every findViewById result is checked non-null, so a layout without one of
    * these ids throws here.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(R.layout.fragment_contactus, container, false);
      Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…tactus, container, false)");
      this.setMyBaseFragmentView(view);
      setupToolbar(this, new ToolbarConfig(false, R.string.contactus, false));
      view = this.getMyBaseFragmentView().findViewById(R.id.txt_Address);
      Intrinsics.checkNotNullExpressionValue(view, "myBaseFragmentView.findViewById(R.id.txt_Address)");
      this.setTxtAddress((TextView) view);
      view = this.getMyBaseFragmentView().findViewById(R.id.txt_PhoneNumber);
      Intrinsics.checkNotNullExpressionValue(view, "myBaseFragmentView.findV…yId(R.id.txt_PhoneNumber)");
      this.setTxtPhoneNumber((TextView) view);
      view = this.getMyBaseFragmentView().findViewById(R.id.txt_FaxNumber);
      Intrinsics.checkNotNullExpressionValue(view, "myBaseFragmentView.findV…wById(R.id.txt_FaxNumber)");
      this.setTxtFaxNumber((TextView) view);
      view = this.getMyBaseFragmentView().findViewById(R.id.txt_EmailId);
      Intrinsics.checkNotNullExpressionValue(view, "myBaseFragmentView.findViewById(R.id.txt_EmailId)");
      this.setTxtEmailId((TextView) view);
      view = this.getMyBaseFragmentView().findViewById(R.id.txt_Facebook);
      Intrinsics.checkNotNullExpressionValue(view, "myBaseFragmentView.findViewById(R.id.txt_Facebook)");
      this.setTxtFacebook((TextView) view);
      view = this.getMyBaseFragmentView().findViewById(R.id.txt_Twitter);
      Intrinsics.checkNotNullExpressionValue(view, "myBaseFragmentView.findViewById(R.id.txt_Twitter)");
      this.setTxtTwitter((TextView) view);
      view = this.getMyBaseFragmentView().findViewById(R.id.txt_Instagram);
      Intrinsics.checkNotNullExpressionValue(view, "myBaseFragmentView.findV…wById(R.id.txt_Instagram)");
      this.setTxtInstagram((TextView) view);
      view = this.getMyBaseFragmentView().findViewById(R.id.txt_Youtube);
      Intrinsics.checkNotNullExpressionValue(view, "myBaseFragmentView.findViewById(R.id.txt_Youtube)");
      this.setTxtYoutube((TextView) view);
      // The lambdas pass this fragment and the clicked view to static handlers, which ignore the
      // view.
      this.getTxtFacebook().setOnClickListener(it -> openFacebook(this, it));
      this.getTxtTwitter().setOnClickListener(it -> openTwitter(this, it));
      this.getTxtInstagram().setOnClickListener(it -> openInstagram(this, it));
      this.getTxtYoutube().setOnClickListener(it -> openYoutube(this, it));
      view = this.getMyBaseFragmentView().findViewById(R.id.edt_FirstName);
      Intrinsics.checkNotNullExpressionValue(view, "myBaseFragmentView.findV…wById(R.id.edt_FirstName)");
      this.setEdtFirstName((EditText) view);
      view = this.getMyBaseFragmentView().findViewById(R.id.edt_Email);
      Intrinsics.checkNotNullExpressionValue(view, "myBaseFragmentView.findViewById(R.id.edt_Email)");
      this.setEdtEmail((EditText) view);
      view = this.getMyBaseFragmentView().findViewById(R.id.edt_Subject);
      Intrinsics.checkNotNullExpressionValue(view, "myBaseFragmentView.findViewById(R.id.edt_Subject)");
      this.setEdtSubject((EditText) view);
      view = this.getMyBaseFragmentView().findViewById(R.id.edt_Message);
      Intrinsics.checkNotNullExpressionValue(view, "myBaseFragmentView.findViewById(R.id.edt_Message)");
      this.setEdtMessage((EditText) view);
      view = this.getMyBaseFragmentView().findViewById(R.id.btn_Submit);
      Intrinsics.checkNotNullExpressionValue(view, "myBaseFragmentView.findViewById(R.id.btn_Submit)");
      this.setBtnSubmit((Button) view);
      // Submit is wired only after all four form fields are bound, because onSubmitClick reads
      // them.
      this.getBtnSubmit().setOnClickListener(it -> onSubmitClick(this, it));
      view = this.getMyBaseFragmentView().findViewById(R.id.wv_Details);
      Intrinsics.checkNotNullExpressionValue(view, "myBaseFragmentView.findViewById(R.id.wv_Details)");
      this.setWvDetails((WebView) view);
      WebSettings webSettings = this.getWvDetails().getSettings();
      Intrinsics.checkNotNullExpressionValue(webSettings, "wv_Details.getSettings()");
      // JavaScript is enabled for the loaded page. The plain WebViewClient makes the WebView load
      // page navigations itself instead of passing them to another app.
      webSettings.setJavaScriptEnabled(true);
      this.getWvDetails().setWebViewClient(new WebViewClient());
      // Made transparent so the layout background shows behind and around the page.
      this.getWvDetails().setBackgroundColor(Color.TRANSPARENT);
      this.getWvDetails().loadUrl("https://snazzymaps.com/embed/170281");
      // Started last, after every view it writes has been bound.
      this.loadContactInfo();
      return this.getMyBaseFragmentView();
   }

   /**
    * Validation gates everything. On success the raw, untrimmed texts are stored, so a subject
    * typed as " a " is sent with its spaces, and only then is the request started.
    */
   private static final void onSubmitClick(ContactUsFragment this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      if (this$0.validateForm()) {
         this$0.setFirstName(this$0.getEdtFirstName().getText().toString());
         this$0.setEmail(this$0.getEdtEmail().getText().toString());
         this$0.setSubject(this$0.getEdtSubject().getText().toString());
         this$0.setMessage(this$0.getEdtMessage().getText().toString());
         this$0.submitContactForm();
      }

   }

   /**
    * Same pattern as openFacebook below, for another profile page.
    */
   private static final void openYoutube(ContactUsFragment this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.youtube.com/user/SampleChannel")));
   }

   private static final void openInstagram(ContactUsFragment this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.instagram.com/sample.page/")));
   }

   private static final void openTwitter(ContactUsFragment this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://twitter.com/sample_page")));
   }

   /**
    * Each of these four handlers builds an ACTION_VIEW intent for a fixed profile address and
    * passes it to startActivity. The clicked view is unused.
    */
   private static final void openFacebook(ContactUsFragment this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/sample.page")));
   }

   /**
    * Only found views are cached. A miss, or a null root from getView(), returns null and is
    * retried on the next call.
    */
   @Override
   public View findCachedViewById(int id) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         if (view == null) {
            return null;
         }

         cache.put(id, view);
      }

      return view;
   }

   @Override
   public void onDestroyView() {
      // The base teardown runs first, then the cache is emptied, so a recreated view tree is
      // searched afresh instead of returning views from the old one.
      super.onDestroyView();
      this.clearViewCache();
   }

   /**
    * A public no-argument constructor, which Android needs in order to recreate the fragment.
    */
   public ContactUsFragment() {
   }

   @Override
   public void clearViewCache() {
      this.viewCache.clear();
   }

}
