/*
 * Collects the third company-registration step: names, nationalities, occupations and contact
 * numbers for a commissioner, an authorized signatory and a delegate. onCreateView inflates the
 * layout, binds eight edit fields, three nationality spinners and one text view, and fills each
 * spinner from the country list held by CompanyRegisterStep2Fragment. saveFormData runs
 * validateInputs and copies the entries into the shared registration holder only when every check
 * passes. saveDraft copies the same entries with no checks. Both save paths read views through
 * getters that throw until onCreateView has bound them, so they must run after it.
 */
package app.company.register;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.renverel.krcs.R;
import com.renverel.krcs.models.api.CompanyRegistration_DataHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.donation.PaymentFragment;
import app.util.AppUtils;

/**
 * Returns nothing from its save methods but a success flag. The entered data goes to
 * CompanyRegistrationFragment.companyHolder, a static field read through the class, so it is
 * shared rather than owned by this instance.
 */
public final class CommissionerFormFragment extends PaymentFragment {
    /**
     * View references stay null until onCreateView assigns them through the setters. Outside code
     * should use the getters, which call throwUninitializedPropertyAccessException instead of
     * returning the null field.
     */
    public TextView personalInfoText;
    public EditText commissionerNameField;
    public Spinner commissionerNationalitySpinner;
    public EditText commissionerOccupationField;
    public EditText commissionerPhoneField;
    public EditText authorizedSignatoryNameField;
    public Spinner authorizedSignatoryNationalitySpinner;
    public EditText authorizedSignatoryOccupationField;
    public EditText authorizedSignatoryContactField;
    public EditText delegateNameField;
    public Spinner delegateNationalitySpinner;
    public EditText delegateContactField;
    /**
     * Maps a view id to the view findViewCached found for it. It is keyed by boxed Integer ids,
     * and onDestroyView empties it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private String unusedText = "";
    /**
     * These hold the text last copied by saveFormData or saveDraft. Each save overwrites all eight
     * before pushing them, with the spinner selections, into the holder. Nothing else in this
     * class reads them.
     */
    private String ownerName = "";
    private String ownerJobTitle = "";
    private String ownerContactNumber = "";
    private String authorizedSignatoryName = "";
    private String authorizedSignatoryJobTitle = "";
    private String authorizedSignatoryContactNumber = "";
    private String delegateName = "";
    private String delegateContactNumber = "";

    /**
     * Each view getter returns the field that onCreateView assigns. If read before that, it reaches
     * the throwUninitializedPropertyAccessException call with the layout id name, and it returns
     * null only if that call returns. Each setter passes its argument to checkNotNullParameter
     * before storing it.
     */
    public final EditText getAuthorizedSignatoryContactField() {
        EditText editText = this.authorizedSignatoryContactField;
        if (editText != null) {
            return editText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("edt_AuthorizedSignatoryContactNumber");
        return null;
    }

    public final void setAuthorizedSignatoryContactField(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "<set-?>");
        this.authorizedSignatoryContactField = editText;
    }

    public final EditText getAuthorizedSignatoryNameField() {
        EditText editText = this.authorizedSignatoryNameField;
        if (editText != null) {
            return editText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("edt_AuthorizedSignatoryName");
        return null;
    }

    public final void setAuthorizedSignatoryNameField(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "<set-?>");
        this.authorizedSignatoryNameField = editText;
    }

    public final EditText getAuthorizedSignatoryOccupationField() {
        EditText editText = this.authorizedSignatoryOccupationField;
        if (editText != null) {
            return editText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("edt_AuthorizedSignatoryOccupation");
        return null;
    }

    public final void setAuthorizedSignatoryOccupationField(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "<set-?>");
        this.authorizedSignatoryOccupationField = editText;
    }

    public final EditText getCommissionerNameField() {
        EditText editText = this.commissionerNameField;
        if (editText != null) {
            return editText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("edt_CommissionerName");
        return null;
    }

    public final void setCommissionerNameField(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "<set-?>");
        this.commissionerNameField = editText;
    }

    public final EditText getCommissionerOccupationField() {
        EditText editText = this.commissionerOccupationField;
        if (editText != null) {
            return editText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("edt_CommissionerOccupation");
        return null;
    }

    public final void setCommissionerOccupationField(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "<set-?>");
        this.commissionerOccupationField = editText;
    }

    public final EditText getCommissionerPhoneField() {
        EditText editText = this.commissionerPhoneField;
        if (editText != null) {
            return editText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("edt_CommissionerPhone");
        return null;
    }

    public final void setCommissionerPhoneField(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "<set-?>");
        this.commissionerPhoneField = editText;
    }

    public final EditText getDelegateNameField() {
        EditText editText = this.delegateNameField;
        if (editText != null) {
            return editText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("edt_DelegateName");
        return null;
    }

    public final void setDelegateNameField(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "<set-?>");
        this.delegateNameField = editText;
    }

    public final EditText getDelegateContactField() {
        EditText editText = this.delegateContactField;
        if (editText != null) {
            return editText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("edt_DelegateSignatoryContactNumber");
        return null;
    }

    public final void setDelegateContactField(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "<set-?>");
        this.delegateContactField = editText;
    }

    public final Spinner getAuthorizedSignatoryNationalitySpinner() {
        Spinner spinner = this.authorizedSignatoryNationalitySpinner;
        if (spinner != null) {
            return spinner;
        }
        Intrinsics.throwUninitializedPropertyAccessException("spnr_AuthorizedSignatoryNationality");
        return null;
    }

    public final void setAuthorizedSignatoryNationalitySpinner(Spinner spinner) {
        Intrinsics.checkNotNullParameter(spinner, "<set-?>");
        this.authorizedSignatoryNationalitySpinner = spinner;
    }

    public final Spinner getCommissionerNationalitySpinner() {
        Spinner spinner = this.commissionerNationalitySpinner;
        if (spinner != null) {
            return spinner;
        }
        Intrinsics.throwUninitializedPropertyAccessException("spnr_CommissionerNationality");
        return null;
    }

    public final void setCommissionerNationalitySpinner(Spinner spinner) {
        Intrinsics.checkNotNullParameter(spinner, "<set-?>");
        this.commissionerNationalitySpinner = spinner;
    }

    public final Spinner getDelegateNationalitySpinner() {
        Spinner spinner = this.delegateNationalitySpinner;
        if (spinner != null) {
            return spinner;
        }
        Intrinsics.throwUninitializedPropertyAccessException("spnr_DelegateNationality");
        return null;
    }

    public final void setDelegateNationalitySpinner(Spinner spinner) {
        Intrinsics.checkNotNullParameter(spinner, "<set-?>");
        this.delegateNationalitySpinner = spinner;
    }

    /**
     * The only setter for personalInfoText. The class has no getter for it, and onCreateView is
     * its only caller.
     */
    public final void setPersonalInfoText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.personalInfoText = textView;
    }

    // Reports the first missing required field and returns false, or true when all are filled in.
    private final boolean validateInputs() {
        // Checks run in a fixed order and the first failure returns at once. Only one message
        // appears per attempt, and later fields are not looked at. A text field passes only if the
        // trim result of its text is not empty.
        if (StringsKt.trim(getCommissionerNameField().getText().toString()).toString().length() == 0) {
            // Text fields report through showFieldError, which also receives the failing field.
            // The three spinner checks use showToast with the message alone.
            AppUtils.Companion companion = AppUtils.Companion;
            Context context = getContext();
            String message = getString(R.string.commissioner_name_is_required);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.commissioner_name_is_required)");
            companion.showFieldError(context, message, getCommissionerNameField());
            return false;
        } else if (getCommissionerNationalitySpinner().getSelectedItemPosition() <= 0) {
            AppUtils.Companion companion = AppUtils.Companion;
            Context context = getContext();
            String message = getString(R.string.commissioner_nationality_is_required);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.commi…_nationality_is_required)");
            companion.showToast(context, message);
            return false;
        } else if (StringsKt.trim(getCommissionerOccupationField().getText().toString()).toString().length() == 0) {
            AppUtils.Companion companion = AppUtils.Companion;
            Context context = getContext();
            String message = getString(R.string.commissioner_occupation_is_required);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.commi…r_occupation_is_required)");
            companion.showFieldError(context, message, getCommissionerOccupationField());
            return false;
        } else if (StringsKt.trim(getCommissionerPhoneField().getText().toString()).toString().length() == 0) {
            AppUtils.Companion companion = AppUtils.Companion;
            Context context = getContext();
            String message = getString(R.string.commissioner_phone_is_required);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.commissioner_phone_is_required)");
            companion.showFieldError(context, message, getCommissionerPhoneField());
            return false;
        } else if (StringsKt.trim(getAuthorizedSignatoryNameField().getText().toString()).toString().length() == 0) {
            AppUtils.Companion companion = AppUtils.Companion;
            Context context = getContext();
            String message = getString(R.string.authorized_signatory_name_is_required);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.autho…gnatory_name_is_required)");
            companion.showFieldError(context, message, getAuthorizedSignatoryNameField());
            return false;
        } else if (getAuthorizedSignatoryNationalitySpinner().getSelectedItemPosition() <= 0) {
            AppUtils.Companion companion = AppUtils.Companion;
            Context context = getContext();
            String message = getString(R.string.authorized_signatory_nationality_is_required);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.autho…_nationality_is_required)");
            companion.showToast(context, message);
            return false;
        } else if (StringsKt.trim(getAuthorizedSignatoryContactField().getText().toString()).toString().length() == 0) {
            AppUtils.Companion companion = AppUtils.Companion;
            Context context = getContext();
            String message = getString(R.string.authorized_signatory_phone_is_required);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.autho…natory_phone_is_required)");
            companion.showFieldError(context, message, getAuthorizedSignatoryContactField());
            return false;
        } else if (StringsKt.trim(getAuthorizedSignatoryOccupationField().getText().toString()).toString().length() == 0) {
            AppUtils.Companion companion = AppUtils.Companion;
            Context context = getContext();
            String message = getString(R.string.authorized_signatory_occupation_is_required);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.autho…y_occupation_is_required)");
            companion.showFieldError(context, message, getAuthorizedSignatoryOccupationField());
            return false;
        } else if (StringsKt.trim(getDelegateNameField().getText().toString()).toString().length() == 0) {
            AppUtils.Companion companion = AppUtils.Companion;
            Context context = getContext();
            String message = getString(R.string.delegate_name_is_required);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.delegate_name_is_required)");
            companion.showFieldError(context, message, getDelegateNameField());
            return false;
        } else if (getDelegateNationalitySpinner().getSelectedItemPosition() <= 0) {
            AppUtils.Companion companion = AppUtils.Companion;
            Context context = getContext();
            String message = getString(R.string.delegate_nationality_is_required);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.deleg…_nationality_is_required)");
            companion.showToast(context, message);
            return false;
        } else if (StringsKt.trim(getDelegateContactField().getText().toString()).toString().length() == 0) {
            AppUtils.Companion companion = AppUtils.Companion;
            Context context = getContext();
            String message = getString(R.string.delegate_phone_is_required);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.delegate_phone_is_required)");
            companion.showFieldError(context, message, getDelegateContactField());
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns false with nothing written when validateInputs finds a gap, and the message it
     * showed is the only feedback. On success it writes fourteen values into the holder's data,
     * eight text values plus a text and an ID for each spinner, then returns true.
     */
    @Override
    public boolean saveFormData() {
        if (validateInputs()) {
            // The raw field text is saved, not the trim result the check tested.
            this.ownerName = getCommissionerNameField().getText().toString();
            this.ownerJobTitle = getCommissionerOccupationField().getText().toString();
            this.ownerContactNumber = getCommissionerPhoneField().getText().toString();
            this.authorizedSignatoryName = getAuthorizedSignatoryNameField().getText().toString();
            this.authorizedSignatoryJobTitle = getAuthorizedSignatoryOccupationField().getText().toString();
            this.authorizedSignatoryContactNumber = getAuthorizedSignatoryContactField().getText().toString();
            this.delegateName = getDelegateNameField().getText().toString();
            this.delegateContactNumber = getDelegateContactField().getText().toString();
            // The holder is read from a static field, so the values written here are what any
            // later reader of companyHolder sees, whichever fragment instance wrote them.
            CompanyRegistration_DataHolder companion = CompanyRegistrationFragment.companyHolder;
            companion.getData().setOwnerName(this.ownerName);
            // Each nationality is stored twice, as the selected item's toString text and as its
            // spinner position for the ID. Selecting the entry at index 5 stores that entry's text
            // and 5. Validation has already ruled out positions 0 and -1.
            companion.getData().setOwnerNationality(getCommissionerNationalitySpinner().getSelectedItem().toString());
            companion.getData().setOwnerNationalityID(getCommissionerNationalitySpinner().getSelectedItemPosition());
            companion.getData().setOwnerJobTitle(this.ownerJobTitle);
            companion.getData().setOwnerContactNumber(this.ownerContactNumber);
            companion.getData().setAuthorizedSignatoryName(this.authorizedSignatoryName);
            companion.getData().setAuthorizedSignatoryNationality(getAuthorizedSignatoryNationalitySpinner().getSelectedItem().toString());
            companion.getData().setAuthorizedSignatoryNationalityID(getAuthorizedSignatoryNationalitySpinner().getSelectedItemPosition());
            companion.getData().setAuthorizedSignatoryJobTitle(this.authorizedSignatoryJobTitle);
            companion.getData().setAuthorizedSignatoryContactNumber(this.authorizedSignatoryContactNumber);
            companion.getData().setDelegateName(this.delegateName);
            companion.getData().setDelegateNationality(getDelegateNationalitySpinner().getSelectedItem().toString());
            companion.getData().setDelegateNationalityID(getDelegateNationalitySpinner().getSelectedItemPosition());
            companion.getData().setDelegateContactNumber(this.delegateContactNumber);
            return true;
        }
        return false;
    }

    // Stores the entered values without validating them.
    @Override
    public boolean saveDraft() {
        // Makes the same writes as saveFormData, in the same order. Without validation, a blank
        // field is stored as it stands, and a spinner left at position 0 stores the first entry's
        // text with ID 0. It returns true whenever it completes.
        this.ownerName = getCommissionerNameField().getText().toString();
        this.ownerJobTitle = getCommissionerOccupationField().getText().toString();
        this.ownerContactNumber = getCommissionerPhoneField().getText().toString();
        this.authorizedSignatoryName = getAuthorizedSignatoryNameField().getText().toString();
        this.authorizedSignatoryJobTitle = getAuthorizedSignatoryOccupationField().getText().toString();
        this.authorizedSignatoryContactNumber = getAuthorizedSignatoryContactField().getText().toString();
        this.delegateName = getDelegateNameField().getText().toString();
        this.delegateContactNumber = getDelegateContactField().getText().toString();
        // Every spinner needs a selected item here, because each getSelectedItem() result is
        // dereferenced. onCreateView's adapters supply one whenever the country list is not empty.
        CompanyRegistration_DataHolder companion = CompanyRegistrationFragment.companyHolder;
        companion.getData().setOwnerName(this.ownerName);
        companion.getData().setOwnerNationality(getCommissionerNationalitySpinner().getSelectedItem().toString());
        companion.getData().setOwnerNationalityID(getCommissionerNationalitySpinner().getSelectedItemPosition());
        companion.getData().setOwnerJobTitle(this.ownerJobTitle);
        companion.getData().setOwnerContactNumber(this.ownerContactNumber);
        companion.getData().setAuthorizedSignatoryName(this.authorizedSignatoryName);
        companion.getData().setAuthorizedSignatoryNationality(getAuthorizedSignatoryNationalitySpinner().getSelectedItem().toString());
        companion.getData().setAuthorizedSignatoryNationalityID(getAuthorizedSignatoryNationalitySpinner().getSelectedItemPosition());
        companion.getData().setAuthorizedSignatoryJobTitle(this.authorizedSignatoryJobTitle);
        companion.getData().setAuthorizedSignatoryContactNumber(this.authorizedSignatoryContactNumber);
        companion.getData().setDelegateName(this.delegateName);
        companion.getData().setDelegateNationality(getDelegateNationalitySpinner().getSelectedItem().toString());
        companion.getData().setDelegateNationalityID(getDelegateNationalitySpinner().getSelectedItemPosition());
        companion.getData().setDelegateContactNumber(this.delegateContactNumber);
        return true;
    }

    /**
     * No new fragment is created. It gives this instance an empty arguments Bundle and returns it,
     * so a call can be chained after the constructor.
     */
    public CommissionerFormFragment newInstance() {
        setArguments(new Bundle());
        return this;
    }

    // Returns the view with the given id, caching it after the first lookup in the root view.
    @Override
    public View findViewCached(int id) {
        // Misses are not stored. With no root view yet, or an id absent from it, null is returned
        // and the next call searches again. A hit stays cached until clearViewCache runs, even if
        // the root view is replaced.
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null || (view = root.findViewById(id)) == null) {
                return null;
            }
            map.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Empties the id-to-view map. onDestroyView calls it so that lookups after a later
     * onCreateView search the new root instead of returning views from the destroyed one.
     */
    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Binds the views that validateInputs, saveFormData and saveDraft depend on. The
     * checkNotNullExpressionValue call after each findViewById throws if the layout lacks that id,
     * so a missing view fails here rather than at first use.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_companyregstep3, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…gstep3, container, false)");
        // The root is stored through setMyBaseFragmentView. Every lookup below goes through
        // getMyBaseFragmentView directly, not through findViewCached.
        setMyBaseFragmentView(inflate);
        View findViewById = getMyBaseFragmentView().findViewById(R.id.txt_PersonalInfo);
        Intrinsics.checkNotNullExpressionValue(findViewById, "myBaseFragmentView.findV…Id(R.id.txt_PersonalInfo)");
        setPersonalInfoText((TextView) findViewById);
        View findViewById2 = getMyBaseFragmentView().findViewById(R.id.edt_CommissionerName);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "myBaseFragmentView.findV….id.edt_CommissionerName)");
        setCommissionerNameField((EditText) findViewById2);
        View findViewById3 = getMyBaseFragmentView().findViewById(R.id.spnr_CommissionerNationality);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "myBaseFragmentView.findV…_CommissionerNationality)");
        setCommissionerNationalitySpinner((Spinner) findViewById3);
        View findViewById4 = getMyBaseFragmentView().findViewById(R.id.edt_CommissionerOccupation);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "myBaseFragmentView.findV…t_CommissionerOccupation)");
        setCommissionerOccupationField((EditText) findViewById4);
        View findViewById5 = getMyBaseFragmentView().findViewById(R.id.edt_CommissionerPhone);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "myBaseFragmentView.findV…id.edt_CommissionerPhone)");
        setCommissionerPhoneField((EditText) findViewById5);
        View findViewById6 = getMyBaseFragmentView().findViewById(R.id.edt_AuthorizedSignatoryName);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "myBaseFragmentView.findV…_AuthorizedSignatoryName)");
        setAuthorizedSignatoryNameField((EditText) findViewById6);
        View findViewById7 = getMyBaseFragmentView().findViewById(R.id.spnr_AuthorizedSignatoryNationality);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "myBaseFragmentView.findV…izedSignatoryNationality)");
        setAuthorizedSignatoryNationalitySpinner((Spinner) findViewById7);
        View findViewById8 = getMyBaseFragmentView().findViewById(R.id.edt_AuthorizedSignatoryOccupation);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "myBaseFragmentView.findV…rizedSignatoryOccupation)");
        setAuthorizedSignatoryOccupationField((EditText) findViewById8);
        View findViewById9 = getMyBaseFragmentView().findViewById(R.id.edt_AuthorizedSignatoryContactNumber);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "myBaseFragmentView.findV…edSignatoryContactNumber)");
        setAuthorizedSignatoryContactField((EditText) findViewById9);
        View findViewById10 = getMyBaseFragmentView().findViewById(R.id.edt_DelegateName);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "myBaseFragmentView.findV…Id(R.id.edt_DelegateName)");
        setDelegateNameField((EditText) findViewById10);
        View findViewById11 = getMyBaseFragmentView().findViewById(R.id.spnr_DelegateNationality);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "myBaseFragmentView.findV…spnr_DelegateNationality)");
        setDelegateNationalitySpinner((Spinner) findViewById11);
        View findViewById12 = getMyBaseFragmentView().findViewById(R.id.edt_DelegateSignatoryContactNumber);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "myBaseFragmentView.findV…teSignatoryContactNumber)");
        setDelegateContactField((EditText) findViewById12);
        // getMyContext() must be non-null here, and checkNotNull throws otherwise.
        Context context = getMyContext();
        Intrinsics.checkNotNull(context);
        // Each spinner gets its own ArrayAdapter over getCountryNames(), using the platform's
        // simple dropdown item layout. Setting a non-empty adapter selects position 0, which
        // validation treats as no choice. The list's order fixes the positions saved as
        // nationality IDs, so a saved ID matches an entry only while that order stays the same.
        CompanyRegisterStep2Fragment.CountryListHolder companion = CompanyRegisterStep2Fragment.countryHolder;
        ArrayList countryNames = companion.getCountryNames();
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, countryNames);
        getCommissionerNationalitySpinner().setAdapter(arrayAdapter);
        Context context2 = getMyContext();
        Intrinsics.checkNotNull(context2);
        ArrayList countryNames2 = companion.getCountryNames();
        ArrayAdapter arrayAdapter2 = new ArrayAdapter<>(context2, android.R.layout.simple_spinner_dropdown_item, countryNames2);
        getAuthorizedSignatoryNationalitySpinner().setAdapter(arrayAdapter2);
        Context context3 = getMyContext();
        Intrinsics.checkNotNull(context3);
        ArrayList countryNames3 = companion.getCountryNames();
        ArrayAdapter arrayAdapter3 = new ArrayAdapter<>(context3, android.R.layout.simple_spinner_dropdown_item, countryNames3);
        getDelegateNationalitySpinner().setAdapter(arrayAdapter3);
        return getMyBaseFragmentView();
    }

    @Override
    public void onDestroyView() {
        // The superclass teardown runs first, then the id cache is cleared. The bound view fields
        // are not reset, so the getters keep returning the old views until onCreateView binds new
        // ones.
        super.onDestroyView();
        clearViewCache();
    }
}
