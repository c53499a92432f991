/*
 * Collects one company registration in a single mutable holder: the text answers start as empty
 * strings, the four document uploads as null, and the four numeric IDs as 0. Because every
 * property is a var, separate steps can fill the same instance in turn. getData hands back that
 * very instance rather than a copy, so changes made through it are seen by every holder of the
 * reference. clear puts values back to their defaults on that same object.
 */
package com.renverel.krcs.models.api

import okhttp3.MultipartBody
import retrofit2.http.Part

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the
 * multipart parts and the IDs.
 */
data class CompanyRegistration_DataHolder(
    var commercialName: String ="",
    var registrationNumber: String ="",
    var placeOfIssue: String = "",
    var dateOfIssue: String = "",
    var dateOfExpiry: String = "",
    var businessActivity: String = "",
    var otherActivity: String = "",
    var country: String = "",
    var city: String = "",
    var address: String = "",
    var street: String = "",
    var postalCode: String = "",
    var phone: String = "",
    var fax: String = "",
    var email: String = "",

    var ownerName: String = "",
    var ownerNationality: String = "",
    var ownerJobTitle: String = "",
    var ownerContactNumber: String = "",
    var authorizedSignatoryName: String = "",
    var authorizedSignatoryNationality: String = "",
    var authorizedSignatoryJobTitle: String = "",
    var authorizedSignatoryContactNumber: String = "",
    var delegateName: String = "",
    var delegateNationality: String = "",
    var delegateContactNumber: String = "",

    @Part var CommercialDocument: MultipartBody.Part?=null,
    @Part var AuthorizedDocument: MultipartBody.Part?=null,
    @Part var LicenseDocument: MultipartBody.Part?=null,
    @Part var CivilIdDocument: MultipartBody.Part?=null,

    var CountryID: Int = 0,
    var OwnerNationalityID: Int = 0,
    var AuthorizedSignatoryNationalityID: Int = 0,
    var DelegateNationalityID: Int = 0
){
    /** The holder itself, as the commissioner step reaches it. */
    fun getData() = this

    //resets the text fields and documents; the IDs are kept
    fun clear(){
        // Each assignment matches a constructor default, so after this call a holder differs from
        // a freshly built one only in its IDs.
        commercialName = ""
        registrationNumber = ""
        placeOfIssue = ""
        dateOfIssue = ""
        dateOfExpiry  = ""
        businessActivity  = ""
        otherActivity = ""
        country = ""
        city = ""
        address = ""
        street = ""
        postalCode = ""
        phone = ""
        fax  = ""
        email = ""
        ownerName = ""
        ownerNationality = ""
        ownerJobTitle = ""
        ownerContactNumber = ""
        authorizedSignatoryName = ""
        authorizedSignatoryNationality = ""
        authorizedSignatoryJobTitle = ""
        authorizedSignatoryContactNumber = ""
        delegateName = ""
        delegateNationality = ""
        delegateContactNumber = ""
        // Nulling the parts restores the document defaults too, so a cleared holder carries no
        // uploads into a later copy or comparison.
        CommercialDocument = null
        AuthorizedDocument  = null
        LicenseDocument = null
        CivilIdDocument  = null
    }
}
