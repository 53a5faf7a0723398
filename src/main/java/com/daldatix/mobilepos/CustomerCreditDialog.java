/*
 * Carries a credit customer's id and name, set by the constructor and read through getters; the
 * fields are package-visible rather than private.
 */
package com.daldatix.mobilepos;

public class CustomerCreditDialog {
    String creditCustomerId;
    String creditCustomerName;

    public CustomerCreditDialog(String creditCustomerId, String creditCustomerName) {
        this.creditCustomerId = creditCustomerId;
        this.creditCustomerName = creditCustomerName;
    }

    public String getCreditCustomerId() {
        return creditCustomerId;
    }

    public String getCreditCustomerName() {
        return creditCustomerName;
    }
}
