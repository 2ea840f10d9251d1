/*
 * Holds a title code, first and last name, and contact number, plus a marketing XML string. The
 * constructor always sets that string to an empty Marketing element, so two instances can differ
 * only in the four constructor arguments. Equality checks all five fields with null-tolerant
 * comparisons, while hashCode dereferences every string field.
 */
package app.register.model;

public final class RegisterPartNew {
    public final int title;

    public final String firstName;

    public final String lastName;

    public final String contactNumber;

    public final String marketingXml;

    /**
     * The argument order differs from the field order: title comes last here but first in equals,
     * hashCode and toString.
     */
    public RegisterPartNew(String firstName, String lastName, String contactNumber, int title) {
        String marketingXml;
        this.title = title;
        this.firstName = firstName;
        this.lastName = lastName;
        this.contactNumber = contactNumber;
        marketingXml = "<Marketing></Marketing>";
        this.marketingXml = marketingXml;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegisterPartNew)) {
            return false;
        }
        RegisterPartNew registerPartNew = (RegisterPartNew) obj;
        if (this.title != registerPartNew.title) {
            return false;
        }
        if (!java.util.Objects.equals(this.firstName, registerPartNew.firstName)) {
            return false;
        }
        if (!java.util.Objects.equals(this.lastName, registerPartNew.lastName)) {
            return false;
        }
        if (!java.util.Objects.equals(this.contactNumber, registerPartNew.contactNumber)) {
            return false;
        }
        if (!java.util.Objects.equals(this.marketingXml, registerPartNew.marketingXml)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Nests the usual times-31 chain over title, first name, last name and contact number,
        // then adds the marketing hash last. A null in any of the four string fields throws
        // NullPointerException here.
        return this.marketingXml.hashCode() + (((((((this.title * 31) + this.firstName.hashCode()) * 31) + this.lastName.hashCode()) * 31) + this.contactNumber.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        // The text form labels the marketing field as marketingXML, not by the field's own name.
        return "RegisterPartNew(title=" + this.title + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", contactNumber=" + this.contactNumber + ", marketingXML=" + this.marketingXml + ")";
    }
}
