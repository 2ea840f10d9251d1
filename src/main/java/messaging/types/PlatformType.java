package messaging.types;

import a8.k_2;

/**
 * Numbers are explicit, so reordering constants never changes what a() returns.
 */
public enum PlatformType implements k_2 {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);
    
    public final int number;

    PlatformType(int number) {
        this.number = number;
    }

    @Override
    public final int a() {
        return this.number;
    }
}
