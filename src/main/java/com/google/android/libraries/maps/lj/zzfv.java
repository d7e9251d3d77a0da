/*
 * Decides what happens when one attempt of a call closes, and routes headers-time messages from
 * that attempt. zza(status, progress, metadata) first updates the shared state snapshot zzo under
 * the zzb.zzj lock. It then takes one of three paths: it forwards the outcome directly, it starts
 * or schedules another attempt, or it holds the outcome back while hedged attempts are still
 * running. Each change to zzo replaces it with a new zzfw built from copied collections, and each
 * change is made under zzj. The private zza builds the retry decision from the status code, a
 * delay value read from the trailer, and an optional token throttle.
 */
package com.google.android.libraries.maps.lj;

import com.google.android.libraries.maps.hi.zzad;
import com.google.android.libraries.maps.lg.zzbu;
import com.google.android.libraries.maps.lg.zzbz;
import com.google.android.libraries.maps.lg.zzdj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

final class zzfv implements zzai {
    /**
     * Shared call object whose zzj lock guards the zzo snapshot; this listener reads and replaces
     * zzo, zzg, zzu, zzs and zzt on it.
     */
    public final zzfa zzb;
    /**
     * The attempt this listener reports for; its zzb flag is set on close, and its zzc flag
     * decides whether retry logic runs at all.
     */
    public final zzfz zza;

    zzfv(zzfa manager, zzfz attempt) {
        this.zzb = manager;
        this.zza = attempt;
    }

    /**
     * Closes with PROCESSED progress, taking the same path as the three-argument form.
     */
    @Override public final void zzb(zzdj status, zzbu remainingMetadata) {
        zza(status, zzal.PROCESSED, remainingMetadata);
    }

    @Override public final void zza(zzdj status, zzal rpcProgress, zzbu remainingMetadata) {
        boolean fatal = false;
        synchronized (zzb.zzj) {
            zzfa stream = zzb;
            zzfw state = stream.zzo;
            zzfz attempt = this.zza;
            // Marks the attempt closed and removes it from zzc under the lock; a new zzfw is built
            // from a copy, so a thread holding the old snapshot never sees it change.
            attempt.zzb = true;
            if (state.zzc.contains(attempt)) {
                ArrayList arrayList = new ArrayList(state.zzc);
                arrayList.remove(attempt);
                Collection unmodifiableCollection = Collections.unmodifiableCollection(arrayList);
                state = new zzfw(state.zzb, unmodifiableCollection, state.zzd, state.zzf, state.zzg, state.zza, state.zzh, state.zze);
            }
            stream.zzo = state;
        }
        // Once zzc is set on the attempt, no retry logic runs: the runnable from zzb.zza is run,
        // and the status reaches zzr only if this attempt is the chosen one in zzf.
        if (this.zza.zzc) {
            Runnable runnable = this.zzb.zza(this.zza);
            if (runnable != null) {
                runnable.run();
            }
            if (this.zzb.zzo.zzf == this.zza) {
                this.zzb.zzr.zzb(status, remainingMetadata);
                return;
            }
            return;
        }
        // Retry, hedging and throttling decisions apply only while no attempt has been chosen in
        // zzo.zzf.
        if (this.zzb.zzo.zzf == null) {
            // compareAndSet on zzp lets only the first REFUSED close take this path; later REFUSED
            // closes fall through to the normal retry decision below.
            if (rpcProgress == zzal.REFUSED && this.zzb.zzp.compareAndSet(false, true)) {
                // Refused attempts are replaced by a new one once
                zzfz newAttempt = this.zzb.zzd(this.zza.zzd);
                if (this.zzb.zzi) {
                    boolean startNew;
                    synchronized (this.zzb.zzj) {
                        zzfa stream = this.zzb;
                        zzfw state = stream.zzo;
                        ArrayList arrayList = new ArrayList(state.zzd);
                        arrayList.remove(this.zza);
                        arrayList.add(newAttempt);
                        Collection unmodifiableCollection = Collections.unmodifiableCollection(arrayList);
                        stream.zzo = new zzfw(state.zzb, state.zzc, unmodifiableCollection, state.zzf, state.zzg, state.zza, state.zzh, state.zze);
                        // startNew holds only if zza(state) is false and the replacement is the
                        // sole entry in zzd, e.g. [this] becomes [new], size 1.
                        startNew = !stream.zza(stream.zzo) && stream.zzo.zzd.size() == 1;
                    }
                    if (startNew) {
                        Runnable runnable = this.zzb.zza(newAttempt);
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                } else {
                    // zzg is created lazily from zzf; when its zza is 1, the replacement is passed
                    // to zzb.zza at once.
                    if (this.zzb.zzg == null) {
                        zzfa stream = this.zzb;
                        stream.zzg = stream.zzf.zza();
                    }
                    if (this.zzb.zzg.zza == 1) {
                        Runnable runnable = this.zzb.zza(newAttempt);
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                }
                // In both modes the replacement is then handed to the executor zzd wrapped in
                // zzfy.
                this.zzb.zzd.execute(new zzfy(this, newAttempt));
                return;
            }
            // A DROPPED close never retries; in hedging mode zzc() is called, and the hedging
            // bookkeeping below still runs.
            if (rpcProgress == zzal.DROPPED) {
                if (this.zzb.zzi) {
                    this.zzb.zzc();
                }
            } else {
                // Setting zzp here means a later REFUSED close can no longer take the one-time
                // replacement path.
                this.zzb.zzp.set(true);
                if (this.zzb.zzg == null) {
                    zzfa stream = this.zzb;
                    stream.zzg = stream.zzf.zza();
                    // zzu starts at zzg.zzb and is the bound for the random backoff that the
                    // decision method grows.
                    stream.zzu = stream.zzg.zzb;
                }
                zzft decision = zza(status, remainingMetadata);
                // On retry, the zzfs holder is stored in zzs under the lock before the future
                // exists, so the scheduled zzfx future is attached afterwards, outside the lock.
                if (decision.zza) {
                    zzfs timer = null;
                    synchronized (this.zzb.zzj) {
                        timer = new zzfs(this.zzb.zzj);
                        this.zzb.zzs = timer;
                    }
                    timer.zza(this.zzb.zze.schedule(new zzfx(this), decision.zzc, TimeUnit.NANOSECONDS));
                    return;
                }
                zzfa stream = this.zzb;
                fatal = decision.zzb;
                Integer delayMillis = decision.zzd;
                // decision.zzd is non-null only in hedging mode: a negative value calls zzc(); a
                // non-negative one replaces the zzt holder, cancels its old future without
                // interrupting, and schedules zzfr after that many milliseconds. With zzt null
                // nothing is scheduled.
                if (delayMillis != null) {
                    if (delayMillis.intValue() < 0) {
                        stream.zzc();
                    } else {
                        zzfs nextTimer = null;
                        Future<?> future = null;
                        synchronized (stream.zzj) {
                            if (stream.zzt != null) {
                                future = stream.zzt.zza();
                                nextTimer = new zzfs(stream.zzj);
                                stream.zzt = nextTimer;
                            }
                        }
                        if (nextTimer != null) {
                            if (future != null) {
                                future.cancel(false);
                            }
                            nextTimer.zza(stream.zze.schedule(new zzfr(stream, nextTimer), (long) delayMillis.intValue(), TimeUnit.MILLISECONDS));
                        }
                    }
                }
            }
            // Hedging mode removes this attempt from zzd; the outcome is held back unless it is
            // fatal, or zza(state) is false and zzd is empty.
            if (this.zzb.zzi) {
                synchronized (this.zzb.zzj) {
                    zzfa stream = this.zzb;
                    zzfw state = stream.zzo;
                    zzfz attempt = this.zza;
                    ArrayList arrayList = new ArrayList(state.zzd);
                    arrayList.remove(attempt);
                    Collection unmodifiableCollection = Collections.unmodifiableCollection(arrayList);
                    stream.zzo = new zzfw(state.zzb, state.zzc, unmodifiableCollection, state.zzf, state.zzg, state.zza, state.zzh, state.zze);
                    if (!fatal) {
                        if (stream.zza(stream.zzo) || !stream.zzo.zzd.isEmpty()) {
                            return;
                        }
                    }
                }
            }
        }
        // Reached when no retry was started and nothing is held back: the runnable is run, and the
        // status is forwarded only if this attempt is zzf.
        Runnable runnable = this.zzb.zza(this.zza);
        if (runnable != null) {
            runnable.run();
        }
        if (this.zzb.zzo.zzf == this.zza) {
            this.zzb.zzr.zzb(status, remainingMetadata);
        }
    }

    /**
     * Returns a zzft carrying a retry flag, a fatal flag, a backoff in nanoseconds and, in hedging
     * mode only, the parsed delay. In hedging mode, a status outside zzh.zzc gives fatal with no
     * retry.
     */
    private final zzft zza(zzdj status, zzbu trailer) {
        long backoffNanos = 0;
        boolean retry = false;
        boolean retryableStatus = this.zzb.zzg.zze.contains(status.zzk);
        boolean hedgeableStatus = this.zzb.zzh.zzc.contains(status.zzk);
        if (!this.zzb.zzi || hedgeableStatus) {
            String headerValue = null;
            zzbz headerKey = zzfa.zza;
            // the last matching header wins
            int index = trailer.zze - 1;
            while (true) {
                if (index < 0) {
                    break;
                } else if (Arrays.equals(headerKey.zzb, trailer.zza(index))) {
                    headerValue = (String) headerKey.zza(trailer.zzb(index));
                    break;
                } else {
                    index--;
                }
            }
            Integer delayMillis = null;
            if (headerValue != null) {
                // A header value that is not an integer becomes -1, which the code treats like a
                // negative delay: no retry, and zzc() in hedging mode.
                try {
                    delayMillis = Integer.valueOf(Integer.parseInt(headerValue));
                } catch (NumberFormatException e) {
                    delayMillis = -1;
                }
            }
            boolean throttled = false;
            // Each counted failure takes 1000 tokens, floored at 0, in a compareAndSet loop so
            // concurrent closes do not lose updates. The call is throttled unless what is left
            // stays above zza. With zza 2000: 5000 tokens leave 4000 and it is not throttled; 2500
            // leave 1500 and it is throttled; 0 tokens are left as they are and it is throttled.
            if (this.zzb.zzn != null && (retryableStatus || hedgeableStatus || (delayMillis != null && delayMillis.intValue() < 0))) {
                zzgc throttle = this.zzb.zzn;
                boolean aboveThreshold;
                while (true) {
                    int tokens = throttle.zzb.get();
                    if (tokens != 0) {
                        int remaining = tokens - 1000;
                        if (!throttle.zzb.compareAndSet(tokens, Math.max(remaining, 0))) {
                            continue;
                        }
                        if (remaining > throttle.zza) {
                            aboveThreshold = true;
                            break;
                        }
                    }
                    aboveThreshold = false;
                    break;
                }
                throttled = !aboveThreshold;
            }
            // Retrying needs zzg.zza greater than the attempt's zzd plus one: with zzg.zza 3, an
            // attempt at zzd 1 may retry, while one at zzd 2 may not.
            if (this.zzb.zzg.zza > this.zza.zzd + 1 && !throttled) {
                if (delayMillis == null) {
                    if (!retryableStatus) {
                        retry = false;
                    } else {
                        // With no delay value, backoff is random in [0, zzu), and zzu is
                        // multiplied by zzg.zzd and capped at zzg.zzc; e.g. zzu 100, factor 2, cap
                        // 1000 gives a backoff under 100 and a next bound of 200.
                        backoffNanos = (long) (zzfa.zzv.nextDouble() * ((double) this.zzb.zzu));
                        this.zzb.zzu = Math.min((long) (((double) this.zzb.zzu) * this.zzb.zzg.zzd), this.zzb.zzg.zzc);
                        retry = true;
                    }
                } else if (delayMillis.intValue() < 0) {
                    retry = false;
                } else {
                    // An explicit non-negative delay is used exactly, converted from milliseconds,
                    // and resets zzu to its starting value zzg.zzb.
                    backoffNanos = TimeUnit.MILLISECONDS.toNanos((long) delayMillis.intValue());
                    this.zzb.zzu = this.zzb.zzg.zzb;
                    retry = true;
                }
            }
            // Outside hedging mode the delay is not returned, so the caller's delay branch never
            // runs there.
            return new zzft(retry, false, backoffNanos, this.zzb.zzi ? delayMillis : null);
        }
        return new zzft(false, true, 0, null);
    }

    /**
     * Requires zzf to be set before any message arrives, and passes the message to zzr only when
     * it comes from the chosen attempt; messages from other attempts are dropped.
     */
    @Override public final void zza(zzgv message) {
        zzfw state = this.zzb.zzo;
        zzad.zzb(state.zzf != null, "Headers should be received prior to messages.");
        if (state.zzf == this.zza) {
            this.zzb.zzr.zza(message);
        }
    }
}
