package com.dradedex.ghaorignal.model

/**
 * Withdrawal block of the member details; the app reads none of its fields.
 */
class WithdrawalBean
