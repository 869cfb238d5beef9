package com.velsatec.craigslist.ViewModels;

public final class Functions {
    private Functions() {
    }

    public interface Func0<R> {
        R call();
    }

    public static class Triple<A, B, C> {
        private final A first;
        private final B second;
        private final C third;

        public Triple(A first, B second, C third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }

        public A getFirst() { return first; }
        public B getSecond() { return second; }
        public C getThird() { return third; }
    }
}
