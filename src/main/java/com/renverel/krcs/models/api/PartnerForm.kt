/*
 * Holds a partner form's fields as immutable strings, dates and counts included, without parsing
 * or validation.
 */
package com.renverel.krcs.models.api

/**
 * Unlike the other models shown, it extends neither Genre nor Model, and all nineteen properties
 * are val, so edits need copy().
 */
data class PartnerForm(
        val Address: String,
        val City: String,
        val CommercialName: String,
        val CommissionerName: String,
        val CommissionerPhone: String,
        val Country: String,
        val DateOfExpiry: String,
        val DateOfIssue: String,
        val DateOfRegistration: String,
        val Fax: String,
        val MainActivity: String,
        val Nationality: String,
        val NumberOfEngageInTrade: String,
        val Occupation: String,
        val Phone: String,
        val PointOfIssue: String,
        val PostalCode: String,
        val RegistrationNumber: String,
        val Street: String
)
