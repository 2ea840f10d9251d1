/*
 * Client platforms for Firebase proto encoding, where getNumber supplies each constant's written
 * value, with 0 for UNKNOWN_OS.
 */
package messaging.types;

import com.google.firebase.encoders.proto.ProtoEnum;

public enum PlatformType implements ProtoEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);
    
    public final int number;

    PlatformType(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
