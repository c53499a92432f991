/*
 * The second company-registration step collects the company's country and contact details.
 * onCreateView inflates the layout, binds each input through its setter and then calls
 * loadCountries. loadCountries fetches the nationality list asynchronously and fills the country
 * spinner with a localized prompt followed by one title per country. validateAndSave checks the
 * fields first, while saveDraft skips the checks; both copy the text into instance fields and into
 * the shared CompanyRegistrationFragment.companyHolder. Because the prompt sits at spinner
 * position 0, a spinner position minus one is the index into the countries list.
 */
package app.company.register;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.donation.PaymentFragment;
import app.donation.ApiClient;
import app.util.AppUtils;

import com.renverel.krcs.R;
import com.renverel.krcs.models.api.Genre;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Inherits loader, failure handling and the base-view accessors from PaymentFragment and overrides
 * its validateAndSave, saveDraft and view-cache hooks.
 */
public final class CompanyRegisterStep2Fragment extends PaymentFragment {

    public CompanyRegisterStep2Fragment() {}

    /**
     * Raw, untrimmed text last copied from the inputs by validateAndSave or saveDraft; each stays
     * empty until one of them runs.
     */
    private String city = "";
    private String address = "";
    private String street = "";
    private String postalCode = "";
    private String phone = "";
    private String fax = "";
    private String email = "";
    private String nameText = "";

    /**
     * Entry i pairs with spinner position i + 1; a successful response replaces the whole list
     * through setCountries.
     */
    @Nullable
    private ArrayList<Genre> countries = new ArrayList<>();

    // Looks a view up once and keeps it for later calls.
    @Override
    public View findViewCached(int resId) {
        View v = viewCache.get(resId);
        // Ids are only looked up on a miss. A null result is not stored, so an id missing now is
        // searched again on the next call, and with no root view the method returns null without
        // touching the cache.
        if (v == null) {
            View root = getView();
            if (root == null) return null;
            v = root.findViewById(resId);
            if (v != null) viewCache.put(resId, v);
        }
        return v;
    }

    /**
     * Static helper for the anonymous callback; requireContext throws IllegalStateException when
     * the fragment is detached, which is why onResponse checks isAdded first.
     */
    public static final Context getHostContext(CompanyRegisterStep2Fragment fragment) {
        return fragment.requireContext();
    }

    /**
     * Puts an empty Bundle on this same instance and returns it, so no second fragment is created.
     */
    public CompanyRegisterStep2Fragment newInstance() {
        Bundle args = new Bundle();
        setArguments(args);
        return this;
    }

    /**
     * Shows the loader before the request; each response branch or onFailure then hides it or
     * keeps it shown.
     */
    private final void loadCountries() {
        setLoaderVisibility(View.VISIBLE);
        ApiClient.getApi().getAllNationalities().enqueue(new Callback<ArrayList<Genre>>() {

            @Override
            public void onResponse(Call<ArrayList<Genre>> call, Response<ArrayList<Genre>> response) {
                // The user may have left the screen before the countries came.
                if (!isAdded()) return;
                if (response.code() == 200) {
                    // requireNonNull throws NullPointerException if a 200 response arrives with no
                    // body.
                    setCountries(Objects.requireNonNull(response.body()));
                    if (getCountries() != null && !getCountries().isEmpty()) {
                        // A fresh list replaces the static one, so names from an earlier load
                        // don't pile up. Position 0 gets the prompt: with three countries the
                        // adapter holds four items, and choosing position 2 means
                        // countries.get(1).
                        countryHolder.setCountryNames(new ArrayList<>());
                        countryHolder.getCountryNames().add(
                                getLocalizedString(R.string.select));
                        for (Genre country : getCountries()) {
                            countryHolder.getCountryNames().add(country.getTitle());
                        }
                        ArrayAdapter<String> arrAdapt = new ArrayAdapter<String>(getHostContext(CompanyRegisterStep2Fragment.this),
                                android.R.layout.simple_spinner_dropdown_item,
                                countryHolder.getCountryNames());
                        getCountrySpinner().setAdapter(arrAdapt);
                    }
                    // Runs for any 200, including an empty list, in which case the spinner keeps
                    // whatever adapter it had.
                    setLoaderVisibility(View.GONE);
                } else if (response.code() == 401) {
                    // Unauthorized: the loader stays shown
                    setLoaderVisibility(View.VISIBLE);
                } else {
                    // Any code other than 200 or 401 hides the loader and shows a generic
                    // API-failure toast.
                    setLoaderVisibility(View.GONE);
                    AppUtils.Companion.showToast(
                            getHostContext(CompanyRegisterStep2Fragment.this), getLocalizedString(R.string.api_failed));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Genre>> call, Throwable t) {
                // Hides the loader and cancels the call before passing the throwable to the base
                // class's handleFailure.
                setLoaderVisibility(View.GONE);
                call.cancel();
                handleFailure(t);
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one message shows at a
     * time. The country problem shows as a toast, while text-field problems go through
     * showFieldError on that input. Fax is never checked and may stay blank.
     */
    private final boolean validateFields() {
        // Position 0 is the prompt, and -1 (no selection, for example before any adapter is set)
        // also counts as missing.
        if (getCountrySpinner().getSelectedItemPosition() <= 0) {
            AppUtils.Companion.showToast(getContext(),
                    getString(R.string.country_is_required));
            return false;
        } else {
            String input = getCityInput().getText().toString();
            // Kotlin's trim drops leading and trailing whitespace, so an input of only spaces
            // counts as empty.
            String value = StringsKt.trim(input).toString();
            boolean empty = value.length() == 0;
            if (empty) {
                AppUtils.Companion.showFieldError(getContext(),
                        getString(R.string.city_name_is_required), getCityInput());
                return false;
            } else {
                input = getBuildingInput().getText().toString();
                value = StringsKt.trim(input).toString();
                empty = value.length() == 0;
                if (empty) {
                    AppUtils.Companion.showFieldError(getContext(),
                            getString(R.string.address_is_required), getBuildingInput());
                    return false;
                } else {
                    input = getStreetInput().getText().toString();
                    value = StringsKt.trim(input).toString();
                    empty = value.length() == 0;
                    if (empty) {
                        AppUtils.Companion.showFieldError(getContext(),
                                getString(R.string.street_name_is_required), getStreetInput());
                        return false;
                    } else {
                        input = getPoBoxInput().getText().toString();
                        value = StringsKt.trim(input).toString();
                        empty = value.length() == 0;
                        if (empty) {
                            AppUtils.Companion.showFieldError(getContext(),
                                    getString(R.string.po_box_number_is_required), getPoBoxInput());
                            return false;
                        } else {
                            input = getPhoneInput().getText().toString();
                            value = StringsKt.trim(input).toString();
                            empty = value.length() == 0;
                            if (empty) {
                                AppUtils.Companion.showFieldError(getContext(),
                                        getString(R.string.phone_is_required), getPhoneInput());
                                return false;
                            } else {
                                input = getEmailInput().getText().toString();
                                value = StringsKt.trim(input).toString();
                                empty = value.length() == 0;
                                if (empty) {
                                    AppUtils.Companion.showFieldError(getContext(),
                                            getString(R.string.email_is_required), getEmailInput());
                                    return false;
                                } else {
                                    Editable emailText = getEmailInput().getText();
                                    boolean emailEmpty = (
                                            emailText == null ||
                                                    (value = emailText.toString()) == null ||
                                                    value.length() == 0);
                                    if (!emailEmpty) {
                                        input = getEmailInput().getText().toString();
                                        String lowerCase = input.toLowerCase();
                                        value = lowerCase;
                                        // The local part allows letters, digits and the listed
                                        // symbols, followed by one @ and dot-separated labels of 1
                                        // to 63 characters that start and end alphanumeric, with
                                        // hyphens only inside. "info@my-co.example" matches, while
                                        // "info@-co.example" fails on the leading hyphen; "a@b"
                                        // also matches, since no dot is required.
                                        Pattern pattern = Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*$");
                                        boolean invalid = !pattern.matcher(value).matches();
                                        if (invalid) {
                                            AppUtils.Companion.showToast(requireContext(),
                                                    getString(R.string.enter_valid_emailid));
                                            return false;
                                        }
                                    }

                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean validateAndSave() {
        // On success the stored values are the raw texts, so surrounding spaces survive and the
        // email keeps the case the user typed.
        boolean valData = validateFields();
        if (valData) {
            this.city = getCityInput().getText().toString();
            this.address = getBuildingInput().getText().toString();
            this.street = getStreetInput().getText().toString();
            this.postalCode = getPoBoxInput().getText().toString();
            this.phone = getPhoneInput().getText().toString();
            this.fax = getFaxInput().getText().toString();
            this.email = getEmailInput().getText().toString();
            // validateFields has already ensured a position above 0, so subtracting 1 lands inside
            // countries.
            CompanyRegistrationFragment.companyHolder.setCountry(countries.get(getCountrySpinner().
                    getSelectedItemPosition() - 1).getTitle());
            // The stored country ID is the id of that same entry.
            CompanyRegistrationFragment.companyHolder.setCountryID(Integer.parseInt(countries.get(getCountrySpinner().
                    getSelectedItemPosition() - 1).getId()));
            CompanyRegistrationFragment.companyHolder.setCity(this.city);
            CompanyRegistrationFragment.companyHolder.setAddress(this.address);
            CompanyRegistrationFragment.companyHolder.setStreet(this.street);
            CompanyRegistrationFragment.companyHolder.setPostalCode(this.postalCode);
            CompanyRegistrationFragment.companyHolder.setPhone(this.phone);
            CompanyRegistrationFragment.companyHolder.setFax(this.fax);
            CompanyRegistrationFragment.companyHolder.setEmail(this.email);
            return true;
        } else return false;
    }

    @Override
    public boolean saveDraft() {
        // Copies every field without validation and always returns true, so partially filled forms
        // can be kept.
        this.city = getCityInput().getText().toString();
        this.address = getBuildingInput().getText().toString();
        this.street = getStreetInput().getText().toString();
        this.postalCode = getPoBoxInput().getText().toString();
        this.phone = getPhoneInput().getText().toString();
        this.fax = getFaxInput().getText().toString();
        this.email = getEmailInput().getText().toString();
        // The country is written only when a real entry is chosen; with the prompt selected, the
        // holder keeps whatever country it had before.
        if (getCountrySpinner().getSelectedItemPosition() > 0) {
            CompanyRegistrationFragment.companyHolder.setCountry(countries.get(getCountrySpinner().
                    getSelectedItemPosition() - 1).getTitle());
            CompanyRegistrationFragment.companyHolder.setCountryID(Integer.parseInt(countries.get(getCountrySpinner().
                    getSelectedItemPosition() - 1).getId()));
        }
        CompanyRegistrationFragment.companyHolder.setCity(this.city);
        CompanyRegistrationFragment.companyHolder.setAddress(this.address);
        CompanyRegistrationFragment.companyHolder.setStreet(this.street);
        CompanyRegistrationFragment.companyHolder.setPostalCode(this.postalCode);
        CompanyRegistrationFragment.companyHolder.setPhone(this.phone);
        CompanyRegistrationFragment.companyHolder.setFax(this.fax);
        CompanyRegistrationFragment.companyHolder.setEmail(this.email);
        return true;
    }

    /**
     * Keyed by view resource id and emptied in onDestroyView, so lookups never hand back views
     * from a destroyed layout.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Nullable
    public final ArrayList<Genre> getCountries() {
        return this.countries;
    }

    public final void setCountries(@Nullable
                                   ArrayList<Genre> list) {
        this.countries = list;
    }

    public TextView personalInfoText;
    @NotNull
    public final EditText getBuildingInput() {
        return this.buildingInput;
    }

    public final void setBuildingInput(@NotNull EditText input) {
        this.buildingInput = input;
    }

    @NotNull
    public final EditText getCityInput() {
        return this.cityInput;
    }

    public final void setCityInput(@NotNull EditText input) {
        this.cityInput = input;
    }

    @NotNull
    public final EditText getEmailInput() {
        return this.emailInput;
    }

    public final void setEmailInput(@NotNull EditText input) {
        this.emailInput = input;
    }

    public EditText emailInput;
    @NotNull
    public final EditText getFaxInput() {
        return this.faxInput;
    }

    public final void setFaxInput(@NotNull EditText input) {
        this.faxInput = input;
    }

    public EditText faxInput;
    @NotNull
    public final EditText getPoBoxInput() {
        return this.poBoxInput;
    }

    public final void setPoBoxInput(@NotNull EditText input) {
        this.poBoxInput = input;
    }

    @NotNull
    public final EditText getPhoneInput() {
        return this.phoneInput;
    }

    public final void setPhoneInput(@NotNull EditText input) {
        this.phoneInput = input;
    }

    @NotNull
    public final EditText getStreetInput() {
        return this.streetInput;
    }

    public final void setStreetInput(@NotNull EditText input) {
        this.streetInput = input;
    }

    public EditText cityInput;
    public EditText buildingInput;
    public EditText streetInput;
    public EditText poBoxInput;
    public EditText phoneInput;
    @NotNull
    public final Spinner getCountrySpinner() {
        return this.countrySpinner;
    }

    public final void setCountrySpinner(@NotNull Spinner spinner) {
        this.countrySpinner = spinner;
    }

    public final void setPersonalInfoText(@NotNull TextView view) {
        this.personalInfoText = view;
    }

    public Spinner countrySpinner;
    /**
     * Static, so every instance shares the same names list and it outlives any single view. It is
     * read and replaced only through countryHolder.
     */
    private static ArrayList<String> countryNames = new ArrayList<>();
    /**
     * The single CountryListHolder, which the private constructor makes impossible to duplicate
     * from outside.
     */
    public static final CountryListHolder countryHolder = new CountryListHolder();

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View v = inflater.inflate(R.layout.fragment_companyregstep2, container, false);
        this.setMyBaseFragmentView(v);
        View found = this.getMyBaseFragmentView().findViewById(R.id.txt_PersonalInfo);
        this.setPersonalInfoText((TextView) found);
        found = this.getMyBaseFragmentView().findViewById(R.id.spnr_Country);
        this.setCountrySpinner((Spinner) found);
        found = this.getMyBaseFragmentView().findViewById(R.id.edt_City);
        this.setCityInput((EditText) found);
        found = this.getMyBaseFragmentView().findViewById(R.id.edt_Building);
        this.setBuildingInput((EditText) found);
        found = this.getMyBaseFragmentView().findViewById(R.id.edt_StreetName);
        this.setStreetInput((EditText) found);
        found = this.getMyBaseFragmentView().findViewById(R.id.edt_POBOX);
        this.setPoBoxInput((EditText) found);
        found = this.getMyBaseFragmentView().findViewById(R.id.edt_Phone);
        this.setPhoneInput((EditText) found);
        found = this.getMyBaseFragmentView().findViewById(R.id.edt_Fax);
        this.setFaxInput((EditText) found);
        found = this.getMyBaseFragmentView().findViewById(R.id.edt_Email);
        this.setEmailInput((EditText) found);
        // Runs after every input is bound, because the callback sets an adapter on the spinner.
        // Since this is called on each view creation, a recreated view fetches the list again.
        this.loadCountries();
        return this.getMyBaseFragmentView();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown so that no cached view of the old layout remains for a
        // later findViewCached call.
        this.clearViewCache();
    }

    /**
     * Gives static access to the shared country-name list; getCountryNames returns the live list,
     * and setCountryNames swaps in a new one.
     */
    public static final class CountryListHolder {
        private CountryListHolder() {}

        @NotNull
        public final ArrayList<String> getCountryNames() {
            return CompanyRegisterStep2Fragment.countryNames;
        }

        public final void setCountryNames(@NotNull ArrayList<String> names) {
            CompanyRegisterStep2Fragment.countryNames = names;
        }
    }
}
