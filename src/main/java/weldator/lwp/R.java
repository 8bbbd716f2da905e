package weldator.lwp;

public final class R {
}
