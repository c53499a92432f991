/*
 * Gathers the details of a company registration, including its owner, authorized signatory and
 * delegate, along with four document attachments, in one mutable value object. Each property can
 * be set on its own, and all of them have defaults, so an instance can be built empty and filled
 * in later.
 */
package com.renverel.krcs.models.api

import okhttp3.MultipartBody
import retrofit2.http.Part

/**
 * Text fields default to an empty string rather than null, and the four document fields default to
 * null until a MultipartBody.Part is assigned. Being a data class, two instances with the same
 * values are equal.
 */
data class CompanyRegistration(
    var CommercialName: String = "",
    var RegistrationNumber: String = "",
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
    @Part
    var CommercialDocument: MultipartBody.Part? = null,
    @Part
    var AuthorizedDocument: MultipartBody.Part? = null,
    @Part
    var LicenseDocument: MultipartBody.Part? = null,
    @Part
    var CivilIdDocument: MultipartBody.Part? = null
)
