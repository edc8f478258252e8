// Stand-in for Forge 47 (host): only what this mod calls.
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.*;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Type generic, EventPriority priority, boolean receiveCanceled,
                            boolean guessed, Consumer<Event> call) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        List<Method> found = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = isClass ? null : c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == isClass) found.add(m);
        found.sort(Comparator.comparing(Method::getName));
        for (Method m : found) {
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("Listener " + m + " must take exactly one Event");
            m.setAccessible(true);
            SubscribeEvent a = m.getAnnotation(SubscribeEvent.class);
            Type param = m.getGenericParameterTypes()[0];
            Type generic = GenericEvent.class.isAssignableFrom(m.getParameterTypes()[0]) && param instanceof ParameterizedType p
                    ? p.getActualTypeArguments()[0] : null;
            Object receiver = isClass ? null : target;
            add(new Listener(m.getParameterTypes()[0], generic, a.priority(), a.receiveCanceled(), false, e -> invoke(m, receiver, e)));
        }
    }

    private static void invoke(Method m, Object receiver, Event e) {
        try {
            m.invoke(receiver, e);
        } catch (InvocationTargetException ex) {
            EventBus.<RuntimeException>sneaky(ex.getCause());
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @SuppressWarnings("unchecked")
    private static <X extends Throwable> void sneaky(Throwable t) throws X { throw (X) t; }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) { addListener(EventPriority.NORMAL, consumer); }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        // Reads the type only from a non-bridge accept method that takes an Event subtype, which a
        // lambda or method reference never has because its accept takes Object. Such a listener is
        // filed under Event and gets every post, and post swallows a ClassCastException whose top
        // frame is in a class whose name starts with EventBus's name. Forge instead resolves the
        // consumer's type argument and throws when it cannot.
        Class<?> type = declaredType(consumer);
        add(new Listener(type == null ? Event.class : type, null, priority, false, type == null, cast(consumer)));
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        add(new Listener(eventType, null, priority, receiveCanceled, false, cast(consumer)));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Event> Consumer<Event> cast(Consumer<T> c) { return e -> c.accept((T) e); }

    private static Class<?> declaredType(Object consumer) {
        for (Method m : consumer.getClass().getDeclaredMethods())
            if (m.getName().equals("accept") && !m.isBridge() && m.getParameterCount() == 1
                    && Event.class.isAssignableFrom(m.getParameterTypes()[0])) return m.getParameterTypes()[0];
        return null;
    }

    private void add(Listener l) {
        int i = 0;
        while (i < listeners.size() && listeners.get(i).priority().ordinal() <= l.priority().ordinal()) i++;
        listeners.add(i, l);
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : List.copyOf(listeners)) {
            if (!l.type().isInstance(event) || !genericMatches(l.generic(), event)) continue;
            if (event.isCanceled() && !l.receiveCanceled()) continue;
            if (!l.guessed()) { l.call().accept(event); continue; }
            try {
                l.call().accept(event);
            } catch (ClassCastException ex) {
                StackTraceElement[] st = ex.getStackTrace();
                if (st.length == 0 || !st[0].getClassName().startsWith(EventBus.class.getName())) throw ex;
            }
        }
        return event.isCanceled();
    }

    private static boolean genericMatches(Type filter, Event event) {
        if (filter == null || filter instanceof WildcardType || filter instanceof TypeVariable<?>) return true;
        if (!(event instanceof GenericEvent<?> g)) return false;
        Type want = filter instanceof ParameterizedType p ? p.getRawType() : filter;
        return want.equals(g.getGenericType());
    }
}
