/*
 * Drives the first step of a company registration form on Android. onCreateView inflates the
 * layout and binds its fields. It then calls getBusinessTypes to fill a spinner and wires issue
 * and expiry date pickers to two calendars. When saveForm runs, validateInputs checks the required
 * fields in order and stops at the first failure; on success the field values are copied into the
 * static companyHolder of CompanyRegistrationFragment. The spinner's first entry is a prompt, so
 * spinner positions sit one above their index in gLst, which both the network callback and
 * saveForm use.
 */
package app.company.register;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.renverel.krcs.R;
import com.renverel.krcs.models.api.Genre;

import app.donation.PaymentFragment;
import app.donation.ApiClient;
import org.apache.commons.lang3.StringUtils;
import app.util.AppUtils;
import app.util3.FileUtilsKt;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

public final class CompanyRegStep1Fragment extends PaymentFragment {
    /**
     * Maps a view id to its looked-up view, filled lazily by findViewById6 and emptied in
     * onDestroyView so views of a destroyed layout are not handed back.
     */
    public Map<Integer, View> viewCache=new LinkedHashMap<> ();
    private String f_CurrentFragment="";
    /**
     * Copies of the field text taken by saveForm; they start empty and are written nowhere else.
     */
    private String CommercialName="";
    private String RegistrationNumber="";
    private String PlaceOfIssue="";
    private String DateOfIssue="";
    private String DateOfExpiry="";
    private String OtherActivity="";
    /**
     * Business types from the last 200 response, replaced by the response body, which may be null
     * or empty. Index i lines up with spinner position i + 1.
     */
    private ArrayList<Genre> gLst=new ArrayList<>();
    /**
     * Hold the date last picked in each dialog and seed the dialog's starting date; both are set
     * to the current time in onCreateView.
     */
    public Calendar issueDateCalendar;
    public Calendar expiryDateCalendar;
    public EditText RegNameEdit;
    public EditText LicenseNumberEdit;
    public EditText PointIssueEdit;
    public EditText DateIssueEdit;
    public EditText DateExpiryEdit;
    public EditText MainActivityEdit;
    public Spinner BusinessSpinner;
    public TextView PersonalInfoView;



    public CompanyRegStep1Fragment () {
    }

    // Attaches an empty arguments bundle and returns this fragment.
    public CompanyRegStep1Fragment invoke () {
        Bundle args = new Bundle();
        setArguments (args);
        return this;
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    // Looks up a view in the fragment's view, caching the result.
    @Override
    public View findViewById6 ( int i_View ) {
        View f_View = viewCache.get(i_View);
        if (f_View == null) {
            View root = getView ();
            // Before onCreateView returns, or after the view is destroyed, there is no root and
            // the lookup gives null; a missed id is not cached, so a later call tries again.
            if (root == null) {return null;}
            f_View = root.findViewById(i_View);
            if (f_View != null) {viewCache.put(i_View, f_View);}
        }
        return f_View;
    }

    /**
     * Shows progress and sends the request asynchronously; the spinner is filled only once the
     * callback runs, so BusinessSpinner must already be bound.
     */
    private void loadBusinessTypes() {
        setProgressVisibility(View.VISIBLE);
        Call<ArrayList<Genre>> businessTypesCall = ApiClient.getService().getBusinessTypes();
        businessTypesCall.enqueue (
        new retrofit2.Callback<ArrayList<Genre>>(){
            @Override
            public void onResponse(Call<ArrayList<Genre>> call, Response<ArrayList<Genre>> response) {

                // The user may have left the screen before the business types came.
                if (!isAdded()) return;
                // A 401 leaves the progress indicator visible and shows nothing. Any other non-200
                // code hides progress and shows the failure toast.
                if (!(response.code() == HttpURLConnection.HTTP_OK)) {
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        setProgressVisibility(View.VISIBLE);
                    } else {
                        setProgressVisibility(View.GONE );
                        AppUtils.Companion.showToast(getFragmentContext(), getLocalizedString(R.string.api_failed));
                    }
                } else {
                    gLst = response.body();
                    if(!(gLst==null||gLst.isEmpty())){
                        ArrayList<String> nameList = new ArrayList<>();
                        // The prompt takes position 0, so three types give four items, and
                        // position 2 stands for gLst.get(1). An empty or null body leaves the
                        // spinner without an adapter.
                        nameList.add(getLocalizedString(R.string.select_main_activity));
                        for ( Genre  r : gLst ){ nameList.add (r.getTitle()); }
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getFragmentContext(), android.R.layout.simple_spinner_dropdown_item, nameList);
                        BusinessSpinner.setAdapter (adapter);
                    }
                    setProgressVisibility(View.GONE );
                }
            }


            @Override
            public void onFailure(Call<ArrayList<Genre>> call, Throwable error) {
                // Hides progress, cancels the call and passes the error to handleApiError for
                // reporting.
                setProgressVisibility(View.GONE);
                call.cancel();
                handleApiError (error);
            }
        });
    }

    /**
     * Checks the fields top to bottom, trimming with StringUtils.trim so text of only spaces
     * counts as empty. Only the first failing field gets an error. MainActivityEdit is not
     * checked, so it may be blank.
     */
    private boolean validateInputs() {
        if (StringUtils.trim (RegNameEdit.getText().toString()).length() == 0) {
            Context context1 = getContext();
            AppUtils.Companion.showFieldError(context1, getString(R.string.registration_name_required), RegNameEdit);
            return false;
        }
        if (StringUtils.trim (LicenseNumberEdit.getText().toString()).length() == 0) {
            Context context2 = getContext();
            AppUtils.Companion.showFieldError(context2, getString(R.string.registration_required), LicenseNumberEdit);
            return false;
        }
        if (StringUtils.trim (PointIssueEdit.getText().toString()).length() == 0) {
            Context context3 = getContext();
            AppUtils.Companion.showFieldError(context3, getString(R.string.point_of_issue_is_required) , PointIssueEdit);
            return false;
        }
        if (StringUtils.trim (DateIssueEdit.getText().toString()).length() == 0) {
            Context context4 = getContext();
            AppUtils.Companion.showFieldError(context4, getString(R.string.date_of_issue_is_required) , DateIssueEdit);
            return false;
        }
        if (StringUtils.trim (DateExpiryEdit.getText().toString()).length() == 0) {
            Context context5 = getContext();
            AppUtils.Companion.showFieldError(context5, getString(R.string.date_of_expiry_is_required) , DateExpiryEdit);
            return false;
        }
        // Position 0 is the prompt, and a spinner with no adapter reports -1, so both fail here;
        // this also keeps the index used in saveForm at zero or above.
        if(!(BusinessSpinner.getSelectedItemPosition()>0)){
            AppUtils.Companion.showToast(getContext(), getString(R.string.select_business));
            return false;
        }
        return true;
    }

    @Override
    public boolean saveForm() {
        if (validateInputs()) {
            CommercialName = RegNameEdit.getText().toString();
            RegistrationNumber = LicenseNumberEdit.getText().toString();
            PlaceOfIssue = PointIssueEdit.getText().toString();
            DateOfIssue = DateIssueEdit.getText().toString();
            DateOfExpiry = DateExpiryEdit.getText().toString();
            OtherActivity = MainActivityEdit.getText().toString();
            // companyHolder is static, so these values stay visible to the other registration
            // steps after this fragment goes away.
            CompanyRegistrationFragment.companyHolder.setCommercialName(CommercialName);
            CompanyRegistrationFragment.companyHolder.setRegistrationNumber(RegistrationNumber);
            CompanyRegistrationFragment.companyHolder.setPlaceOfIssue(PlaceOfIssue);
            CompanyRegistrationFragment.companyHolder.setDateOfIssue(DateOfIssue);
            CompanyRegistrationFragment.companyHolder.setDateOfExpiry(DateOfExpiry);
            // Subtracting one skips the prompt, so position 1 maps to gLst.get(0). This holds only
            // while gLst is the same list the adapter was built from.
            CompanyRegistrationFragment.companyHolder.setBusinessActivity(gLst.get(BusinessSpinner.getSelectedItemPosition()-1).getId());
            CompanyRegistrationFragment.companyHolder.setOtherActivity(OtherActivity);
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_companyregstep1, container, false);
        setMyBaseFragmentView(view) ;
        // Lookups go through the stored root because getView() is still null inside onCreateView,
        // so findViewById6 would return null here.
        View personalInfo = getMyBaseFragmentView().findViewById(R.id.txt_PersonalInfo);
        PersonalInfoView =  (TextView) personalInfo;
        View findViewById = getMyBaseFragmentView().findViewById(R.id.edt_RegName);
        RegNameEdit = (EditText) findViewById;
        View findViewById6 = getMyBaseFragmentView().findViewById(R.id.edt_LicenseNumber);
        LicenseNumberEdit = (EditText) findViewById6;
        View findViewById7 = getMyBaseFragmentView().findViewById(R.id.edt_PointIssue);
        PointIssueEdit = (EditText) findViewById7;
        View findViewById8 = getMyBaseFragmentView().findViewById(R.id.edt_DateIssue);
        DateIssueEdit = (EditText) findViewById8;
        View findViewById9 = getMyBaseFragmentView().findViewById(R.id.edt_DateExpiry);
        DateExpiryEdit = (EditText) findViewById9;
        View findViewById10 = getMyBaseFragmentView().findViewById(R.id.spnr_MainBussinessActivity);
        BusinessSpinner = (Spinner) findViewById10 ;
        View findViewById11 = getMyBaseFragmentView().findViewById(R.id.edt_MainActivity);
        MainActivityEdit = (EditText) findViewById11;
        loadBusinessTypes();
        // Both calendars start at the current time, so each picker first opens on today.
        issueDateCalendar = Calendar.getInstance();
        expiryDateCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener issueDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet ( DatePicker v, int year, int month, int dayOfMonth ) {
                // DatePicker months are zero-based like Calendar.MONTH, so the value is stored
                // unchanged.
                issueDateCalendar.set(YEAR, year);
                issueDateCalendar.set(MONTH, month);
                issueDateCalendar.set(DAY_OF_MONTH, dayOfMonth);
                updateIssueDateText();
            }
        };
        DateIssueEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog issueDatePicker = new DatePickerDialog(
                        getContext(),
                        R.style.datepicker,
                        issueDate,
                        issueDateCalendar.get(YEAR),
                        issueDateCalendar.get(MONTH),
                        issueDateCalendar.get(DAY_OF_MONTH) );
                // Issue dates later than the current moment cannot be picked.
                issueDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
                issueDatePicker.show();
            }
        });

        final DatePickerDialog.OnDateSetListener expiryDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet ( DatePicker v, int year, int month, int dayOfMonth ) {
                expiryDateCalendar.set(YEAR, year);
                expiryDateCalendar.set(MONTH, month);
                expiryDateCalendar.set(DAY_OF_MONTH, dayOfMonth);
                updateExpiryDateText();
            }
        };
        DateExpiryEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog expiryDatePicker = new DatePickerDialog(
                        getContext(),
                        R.style.datepicker,
                        expiryDate,
                        expiryDateCalendar.get(YEAR),
                        expiryDateCalendar.get(MONTH),
                        expiryDateCalendar.get(DAY_OF_MONTH));

                // Expiry dates before the current moment cannot be picked.
                expiryDatePicker.getDatePicker().setMinDate(System.currentTimeMillis());
                expiryDatePicker.show();
            }
        });
        // Prefilled through FileUtilsKt.formatDate with the same pattern and locale as the update
        // methods, so picked and prefilled text share one format.
        DateIssueEdit.setText(FileUtilsKt.formatDate("MM/dd/yyyy", java.util.Locale.US));
        DateExpiryEdit.setText(FileUtilsKt.formatDate("MM/dd/yyyy", java.util.Locale.US));
        return getMyBaseFragmentView() ;
    }

    @Override
    public void onDestroyView ( ) {
        // The cache is cleared after the base teardown, so views of the destroyed layout are never
        // returned by findViewById6.
        super.onDestroyView();
        clearViewCache();
    }


   /**
    * Locale.US keeps ASCII digits and fixed month/day/year order whatever the device locale, e.g.
    * two-digit month, two-digit day, four-digit year.
    */
   private void updateIssueDateText() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
        DateIssueEdit.setText(dateFormat.format(issueDateCalendar.getTime()));
    }

    private void updateExpiryDateText() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
        DateExpiryEdit.setText(dateFormat.format(expiryDateCalendar.getTime()));
    }


    /**
     * Returns the live list, not a copy; changes made through it affect the mapping used by
     * saveForm.
     */
    public  ArrayList<Genre> getGenres () {
        return this.gLst;
    }

    /**
     * The view getters return null until onCreateView has bound the fields.
     */
    public EditText getDateExpiryEdit() {
        return DateExpiryEdit;
    }

    public EditText getDateIssueEdit() {
        return DateIssueEdit;
    }

    public EditText getLicenseNumberEdit() {
        return LicenseNumberEdit;
    }

    public EditText getMainActivityEdit() {
        return MainActivityEdit;
    }

    public EditText getPointIssueEdit() {
        return PointIssueEdit;
    }

    public EditText getRegNameEdit() {
        return RegNameEdit;
    }

    public Calendar getExpiryDateCalendar() {
        return expiryDateCalendar;
    }

    public Calendar getIssueDateCalendar() {
        return issueDateCalendar;
    }

    public Spinner getBusinessSpinner() {
        return BusinessSpinner;
    }

    /**
     * saveForm indexes this list by spinner position, so a new list must match the order of the
     * adapter already on the spinner.
     */
    public void setGenres(ArrayList<Genre> list) {
        this.gLst = list;
    }

    /**
     * The view setters only replace the references; click listeners set in onCreateView stay on
     * the views bound there.
     */
    public void setDateExpiryEdit(EditText text) {
        DateExpiryEdit = text;
    }

    public void setDateIssueEdit(EditText text) {
        DateIssueEdit = text;
    }

    public void setLicenseNumberEdit(EditText text) {
        LicenseNumberEdit = text;
    }

    public void setMainActivityEdit(EditText text) {
        MainActivityEdit = text;
    }

    public void setPointIssueEdit(EditText text) {
        PointIssueEdit = text;
    }

    public void setRegNameEdit(EditText text) {
        RegNameEdit = text;
    }

    /**
     * updateIssueDateText and updateExpiryDateText read these calendars, but the picker listeners
     * keep writing to the calendars captured when the dialog opened.
     */
    public void setExpiryDateCalendar(Calendar calendar) {
        expiryDateCalendar = calendar;
    }

    public void setIssueDateCalendar(Calendar calendar) {
        issueDateCalendar = calendar;
    }

    public void setBusinessSpinner(Spinner spinner) {
        BusinessSpinner = spinner;
    }

    public void setPersonalInfoView(TextView view) {
        PersonalInfoView = view;
    }
}
