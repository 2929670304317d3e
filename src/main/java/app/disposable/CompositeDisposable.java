/*
 * Groups Disposables so they can all be disposed at once. After disposal, any add disposes the
 * incoming item at once and returns false. The mode, fixed at construction, picks the storage.
 * Mode 0 uses an OpenHashSet, so equal items collapse into one entry. Any other mode uses a
 * LinkedList, which keeps duplicates. Each operation reads the volatile flag without a lock, then
 * checks it again inside synchronized(this). Disposal swaps out the storage under the lock and
 * disposes the items outside it. Non-fatal throwables are collected: a single one is rethrown, and
 * several are wrapped in a CompositeException.
 */
package app.disposable;

import util.ExceptionUtils;
import util.OpenHashSet;

import runtime.AppUtils;

import app.util.CompositeException;

import disposal.DisposableContainer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Volatile so the unlocked fast-path reads see a disposal made on another thread; nothing sets
     * it back to false.
     */
    public volatile boolean disposed;
    /**
     * Holds an OpenHashSet in mode 0 and a List otherwise, so every cast must match the mode. It
     * is created lazily on the first add and set to null on dispose.
     */
    public Object resources;
    // 0: resources kept in an OpenHashSet, otherwise in a linked list.
    public final int mode;

    public CompositeDisposable(int mode) {
        this.mode = mode;
    }

    private boolean addSafely(Disposable disposable) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    OpenHashSet set = (OpenHashSet) this.resources;
                    if (set == null) {
                        set = new OpenHashSet();
                        this.resources = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when already disposed, so the caller's item is not left live.
        disposable.dispose();
        return false;
    }

    /**
     * Only unlinks the item; it is not disposed.
     */
    private boolean removeInternal(Disposable disposable) {
        if (disposable == null) {
            throw new NullPointerException("disposables is null");
        }
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (!this.disposed) {
                OpenHashSet set = (OpenHashSet) this.resources;
                if (set != null) {
                    // Linear-probing lookup of the item in the set's key table.
                    Object[] keys = set.keys;
                    int mask = set.mask;
                    // The probe start must match where OpenHashSet places keys. The hash code is
                    // multiplied by a fixed constant, its upper 16 bits are folded into the lower,
                    // and the result is masked to the table size.
                    int hash = disposable.hashCode() * -1640531527;
                    int index = (hash ^ hash >>> 16) & mask;
                    Object current = keys[index];
                    if (current != null) {
                        if (!current.equals(disposable)) {
                            Object next;
                            do {
                                index = index + 1 & mask;
                                next = keys[index];
                                // An empty slot ends the probe chain, so the item is absent.
                                if (next == null) {
                                    return false;
                                }
                            } while (!next.equals(disposable));
                            set.removeEntry(index, mask, keys);
                        } else {
                            set.removeEntry(index, mask, keys);
                        }
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    private void disposeAll() {
        if (this.disposed) {
            return;
        }
        OpenHashSet set;
        List errors;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            // The flag is set inside the lock before the storage is detached, so a concurrent add
            // either lands in the detached set or sees the flag and disposes its own item.
            this.disposed = true;
            set = (OpenHashSet) this.resources;
            errors = null;
            this.resources = null;
        }
        if (set != null) {
            // Walks the raw key table; the instanceof test skips empty slots.
            for (Object item : set.keys) {
                if (item instanceof Disposable) {
                    try {
                        ((Disposable) item).dispose();
                    } catch (Throwable th) {
                        // A fatal throwable escapes at once, leaving the remaining items
                        // undisposed.
                        AppUtils.throwIfFatal(th);
                        if (errors == null) {
                            errors = new ArrayList<>();
                        }
                        errors.add(th);
                    }
                }
            }
            if (errors != null) {
                // One failure is rethrown on its own; two or more become one CompositeException
                // listing them all.
                if (errors.size() == 1) {
                    throw ExceptionUtils.propagate((Throwable) errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }

    @Override
    public final void dispose() {
        switch (this.mode) {
            case 0:
                disposeAll();
                return;
            default:
                if (!this.disposed) {
                    // The list branch repeats the set path: swap out under the lock, then dispose
                    // and collect errors outside it.
                    List<Disposable> list = null;
                    synchronized (this) {
                        if (!this.disposed) {
                            this.disposed = true;
                            List list2 = (List) this.resources;
                            this.resources = null;
                            list = list2;
                        }
                    }
                    if (list != null) {
                        ArrayList arrayList = null;

                        for (Disposable dispose : list) {
                            try {
                                dispose.dispose();
                            } catch (Throwable th) {
                                AppUtils.throwIfFatal(th);
                                if (arrayList == null) {
                                    arrayList = new ArrayList();
                                }
                                arrayList.add(th);
                            }
                        }
                        if (arrayList != null) {
                            if (arrayList.size() == 1) {
                                throw ExceptionUtils.propagate((Throwable) arrayList.get(0));
                            }
                            throw new CompositeException(arrayList);
                        }
                    }
                }
                return;
        }
    }

    public final boolean add(Disposable disposable) {
        switch (this.mode) {
            case 0:
                return addSafely(disposable);
            default:
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            List list = (List) this.resources;
                            if (list == null) {
                                list = new LinkedList();
                                this.resources = list;
                            }
                            list.add(disposable);
                            return true;
                        }
                    }
                }
                disposable.dispose();
                return false;
        }
    }

    public final boolean remove(Disposable disposable) {
        switch (this.mode) {
            case 0:
                return removeInternal(disposable);
            default:
                if (disposable == null) {
                    throw new NullPointerException("Disposable item is null");
                } else if (this.disposed) {
                    return false;
                } else {
                    synchronized (this) {
                        if (this.disposed) {
                            return false;
                        }
                        List list = (List) this.resources;
                        // list.remove drops only the first equal element, so an item added twice
                        // stays in once.
                        if (list == null || !list.remove(disposable)) {
                            return false;
                        }
                        return true;
                    }
                }
        }
    }

    public final boolean isDisposed() {
        switch (this.mode) {
            case 0:
                return this.disposed;
            default:
                return this.disposed;
        }
    }

}
