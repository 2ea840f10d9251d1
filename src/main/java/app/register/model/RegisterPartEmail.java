/*
 * Holds an email address and password as a value object. Equality compares both fields with
 * null-tolerant checks, and the hash and text form are built from the same two fields.
 */
package app.register.model;

public final class RegisterPartEmail {
    public final String email;

    public final String password;

    public RegisterPartEmail(String emailAddress, String password) {
        this.email = emailAddress;
        this.password = password;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegisterPartEmail)) {
            return false;
        }
        RegisterPartEmail registerPartEmail = (RegisterPartEmail) obj;
        if (!java.util.Objects.equals(this.email, registerPartEmail.email)) {
            return false;
        }
        if (!java.util.Objects.equals(this.password, registerPartEmail.password)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as email hash times 31 plus password hash. Unlike equals, this dereferences
        // both fields, so both must be non-null.
        return this.password.hashCode() + (this.email.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "RegisterPartEmail(emailAddress=" + this.email + ", password=" + this.password + ")";
    }
}
