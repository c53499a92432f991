package com.renverel.krcs.models.api

import okhttp3.MultipartBody
import retrofit2.http.Part

/**
 * All properties are mutable and take part in equals and hashCode, so an instance held in a hash
 * set or map key is lost after any field changes. copy() shares the same MultipartBody.Part
 * objects.
 */
data class CompanyRegistration_DataHolder(
    var CommercialName: String ="",
    var RegistrationNumber: String ="",
    var PlaceOfIssue: String = "",
    var DateOfIssue: String = "",
    var DateOfExpiry: String = "",
    var BusinessActivity: String = "",
    var OtherActivity: String = "",
    var Country: String = "",
    var City: String = "",
    var Address: String = "",
    var Street: String = "",
    var PostalCode: String = "",
    var Phone: String = "",
    var Fax: String = "",
    var Email: String = "",

    var OwnerName: String = "",
    var OwnerNationality: String = "",
    var OwnerJobTitle: String = "",
    var OwnerContactNumber: String = "",
    var AuthorizedSignatoryName: String = "",
    var AuthorizedSignatoryNationality: String = "",
    var AuthorizedSignatoryJobTitle: String = "",
    var AuthorizedSignatoryContactNumber: String = "",
    var DelegateName: String = "",
    var DelegateNationality: String = "",
    var DelegateContactNumber: String = "",

    @Part var CommercialDocument: MultipartBody.Part?=null,
    @Part var AuthorizedDocument: MultipartBody.Part?=null,
    @Part var LicenseDocument: MultipartBody.Part?=null,
    @Part var CivilIdDocument: MultipartBody.Part?=null,

    var CountryID: Int = 0,
    var OwnerNationalityID: Int = 0,
    var AuthorizedSignatoryNationalityID: Int = 0,
    var DelegateNationalityID: Int = 0
){
    //resets the text fields and documents; the IDs are kept
    fun clear(){
        CommercialName = ""
        RegistrationNumber = ""
        PlaceOfIssue = ""
        DateOfIssue = ""
        DateOfExpiry  = ""
        BusinessActivity  = ""
        OtherActivity = ""
        // Country is emptied here but CountryID is not, so the name and ID can disagree until a
        // new country is picked.
        Country = ""
        City = ""
        Address = ""
        Street = ""
        PostalCode = ""
        Phone = ""
        Fax  = ""
        Email = ""
        OwnerName = ""
        OwnerNationality = ""
        OwnerJobTitle = ""
        OwnerContactNumber = ""
        AuthorizedSignatoryName = ""
        AuthorizedSignatoryNationality = ""
        AuthorizedSignatoryJobTitle = ""
        AuthorizedSignatoryContactNumber = ""
        DelegateName = ""
        DelegateNationality = ""
        DelegateContactNumber = ""
        // null matches the constructor default, meaning no file is attached.
        CommercialDocument = null
        AuthorizedDocument  = null
        LicenseDocument = null
        CivilIdDocument  = null
    }
}
