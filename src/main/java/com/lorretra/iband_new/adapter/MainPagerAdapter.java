/*
 * Feeds a ViewPager whose slots 0 and 1 always hold the step and sleep fragments, and whose slots
 * 2 onward hold, in the fixed order HR, Temp, BO, BP, Micro, Ecg, Glu, Stress, the stored instance
 * of each type whose show flag is set. Callers store instances through the setters and switch
 * types with setShow, and both end in notifyDataSetChanged. The pager then calls getCount,
 * getItemPosition, getItemId and instantiateItem, which all derive their answers from getItem. The
 * flags and the ten fields are therefore the state every method reads. When setShow replaces an
 * instance, the new one gets a new id and position identity, so the pager drops the old page.
 */
package com.lorretra.iband_new.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.lorretra.iband_new.activity.fragment.BoFragment;
import com.lorretra.iband_new.activity.fragment.BpFragment;
import com.lorretra.iband_new.activity.fragment.EcgFragment;
import com.lorretra.iband_new.activity.fragment.GLUFragment;
import com.lorretra.iband_new.activity.fragment.HrFragment;
import com.lorretra.iband_new.activity.fragment.MicroFragment;
import com.lorretra.iband_new.activity.fragment.SleepFragment;
import com.lorretra.iband_new.activity.fragment.StepFragment;
import com.lorretra.iband_new.activity.fragment.StressFragment;
import com.lorretra.iband_new.activity.fragment.TempFragment;
import com.lorretra.iband_new.tool.BaseFragment;
import com.lorretra.iband_new.tool.LogUtils;

/**
 * Description：mainFragment适配器
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Page instances start null and arrive through the setters, and setShow replaces some of them
     * with new ones. A null field turns its slot into a placeholder and lowers getCount by one.
     */
    private StepFragment stepFragment;
    private SleepFragment sleepFragment;
    private HrFragment hrFragment;
    private TempFragment tempFragment;
    private BoFragment boFragment;
    private BpFragment bpFragment;
    private MicroFragment microFragment;
    private EcgFragment ecgFragment;
    private GLUFragment gluFragment;
    private StressFragment stressFragment;

    /**
     * Show flags for slot 2 onward, and only HR starts enabled. getItem places types by these
     * flags whether or not the matching field holds an instance. Step and sleep have no flag and
     * always take slots 0 and 1.
     */
    private boolean isHR = true;
    private boolean isTemp = false;
    private boolean isBO = false;
    private boolean isBP = false;
    private boolean isMicro = false;
    private boolean isEcg = false;
    private boolean isGlu = false;
    private boolean isStress = false;

    /**
     * Kept so removeFragmentInternal removes replaced instances from the same manager that the
     * base class adds pages to.
     */
    private FragmentManager mFragmentManager;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragmentManager = fm;
    }


    /**
     * Applies a new set of show flags. A type whose instance is to be replaced is first removed
     * from the FragmentManager and a fresh instance is stored, so getItemId gives its slot a new
     * tag and getItemPosition no longer finds the old page. The fields are written only after
     * every comparison, because each comparison needs the old flag value.
     */
    public void setShow(boolean isHR, boolean isTemp, boolean isBO, boolean isBP, boolean isMicro, boolean isEcg, boolean isGlu, boolean isStress) {
        // HR and Temp are replaced only when they go from shown to hidden, and showing them again
        // keeps the instance already held. The other six types are replaced on any change, in
        // either direction.
        if (this.isHR && !isHR) {
            removeFragmentInternal(hrFragment);
            hrFragment = new HrFragment();
        }
        if (this.isTemp && !isTemp) {
            removeFragmentInternal(tempFragment);
            tempFragment = new TempFragment();
        }
        if (this.isBO != isBO) {
            removeFragmentInternal(boFragment);
            boFragment = new BoFragment();
        }
        if (this.isBP != isBP) {
            removeFragmentInternal(bpFragment);
            bpFragment = new BpFragment();
        }
        if (this.isMicro != isMicro) {
            removeFragmentInternal(microFragment);
            microFragment = new MicroFragment();
        }
        if (this.isEcg != isEcg) {
            removeFragmentInternal(ecgFragment);
            ecgFragment = new EcgFragment();
        }
        if (this.isGlu != isGlu) {
            removeFragmentInternal(gluFragment);
            gluFragment = new GLUFragment();
        }
        if (this.isStress != isStress) {
            removeFragmentInternal(stressFragment);
            stressFragment = new StressFragment();
        }
        this.isHR = isHR;
        this.isTemp = isTemp;
        this.isBO = isBO;
        this.isBP = isBP;
        this.isMicro = isMicro;
        this.isEcg = isEcg;
        this.isGlu = isGlu;
        this.isStress = isStress;
        // Makes the pager recount and call getItemPosition for each live page, which moves pages
        // whose slot changed and destroys those no longer returned by getItem.
        notifyDataSetChanged();
    }

    /**
     * Maps a position to a page. Slots 3 to 8 are found by calling getItem for the slot before and
     * taking the next enabled type after the one found there, so a call for slot k recurses down
     * to slot 2. A position that matches nothing, including one past the enabled types, gets a new
     * BaseFragment that is never stored.
     */
    @Override
    public Fragment getItem(int i) {
        Fragment result = null;
        switch (i) {
            case 0:
                result = getStepFragment();
                break;
            case 1:
                result = getSleepFragment();
                break;
            case 2:
                // Slot 2 takes the first enabled type from HR to Stress. When all of those are
                // off, it yields a placeholder.
                if (isHR()) {
                    // The chain tests flags, not fields. If HR is on but hrFragment is null, the
                    // result stays null and the slot gets a placeholder; it does not fall through
                    // to Temp.
                    result = getHrFragment();
                } else if (isTemp()) {
                    result = getTempFragment();
                } else if (isBO()) {
                    result = getBoFragment();
                } else if (isBP()) {
                    result = getBpFragment();
                } else if (isMicro()) {
                    result = getMicroFragment();
                } else if (isEcg()) {
                    result = getEcgFragment();
                } else if (isGlu()) {
                    result = getGluFragment();
                } else if (isStress()) {
                    result = getStressFragment();
                }
                break;
            // Example: with Temp, BP and Stress on and the rest off, slot 2 is Temp. Slot 3 sees
            // Temp, skips BO and picks BP. Slot 4 sees BP, skips Micro, Ecg and Glu, and picks
            // Stress. Slot 5 sees Stress, which no case 5 branch matches, so it gets a
            // placeholder.
            case 3:
                try {
                    // If slot 2 is a placeholder, it matches none of the instanceof tests below,
                    // so slot 3 is a placeholder too, and slots 4 to 8 follow the same way.
                    Fragment pre2 = getItem(2);
                    // Each branch starts its search just after the type found in the slot before
                    // and keeps the fixed order, so no type fills two slots.
                    if (pre2 instanceof HrFragment) {
                        if (isTemp()) {
                            result = getTempFragment();
                        } else if (isBO()) {
                            result = getBoFragment();
                        } else if (isBP()) {
                            result = getBpFragment();
                        } else if (isMicro()) {
                            result = getMicroFragment();
                        } else if (isEcg()) {
                            result = getEcgFragment();
                        } else if (isGlu()) {
                            result = getGluFragment();
                        } else if (isStress()) {
                            result = getStressFragment();
                        }
                    } else if (pre2 instanceof TempFragment) {
                        if (isBO()) {
                            result = getBoFragment();
                        } else if (isBP()) {
                            result = getBpFragment();
                        } else if (isMicro()) {
                            result = getMicroFragment();
                        } else if (isEcg()) {
                            result = getEcgFragment();
                        } else if (isGlu()) {
                            result = getGluFragment();
                        } else if (isStress()) {
                            result = getStressFragment();
                        }
                    } else if (pre2 instanceof BoFragment) {
                        if (isBP()) {
                            result = getBpFragment();
                        } else if (isMicro()) {
                            result = getMicroFragment();
                        } else if (isEcg()) {
                            result = getEcgFragment();
                        } else if (isGlu()) {
                            result = getGluFragment();
                        } else if (isStress()) {
                            result = getStressFragment();
                        }
                    } else if (pre2 instanceof BpFragment) {
                        if (isMicro()) {
                            result = getMicroFragment();
                        } else if (isEcg()) {
                            result = getEcgFragment();
                        } else if (isGlu()) {
                            result = getGluFragment();
                        } else if (isStress()) {
                            result = getStressFragment();
                        }
                    } else if (pre2 instanceof MicroFragment) {
                        if (isEcg()) {
                            result = getEcgFragment();
                        } else if (isGlu()) {
                            result = getGluFragment();
                        } else if (isStress()) {
                            result = getStressFragment();
                        }
                    } else if (pre2 instanceof EcgFragment) {
                        if (isGlu()) {
                            result = getGluFragment();
                        } else if (isStress()) {
                            result = getStressFragment();
                        }
                    } else if (pre2 instanceof GLUFragment) {
                        if (isStress()) {
                            result = getStressFragment();
                        }
                    }
                } catch (Throwable e) {
                    throw e;
                }
                break;
            case 4:
                // Slot 3 can hold Temp at the earliest, because HR only ever lands in slot 2, so
                // this case has no HrFragment branch. Each later case likewise starts at the
                // earliest type that can reach the slot before it.
                Fragment pre3 = getItem(3);
                if (pre3 instanceof TempFragment) {
                    if (isBO()) {
                        result = getBoFragment();
                    } else if (isBP()) {
                        result = getBpFragment();
                    } else if (isMicro()) {
                        result = getMicroFragment();
                    } else if (isEcg()) {
                        result = getEcgFragment();
                    } else if (isGlu()) {
                        result = getGluFragment();
                    } else if (isStress()) {
                        result = getStressFragment();
                    }
                } else if (pre3 instanceof BoFragment) {
                    if (isBP()) {
                        result = getBpFragment();
                    } else if (isMicro()) {
                        result = getMicroFragment();
                    } else if (isEcg()) {
                        result = getEcgFragment();
                    } else if (isGlu()) {
                        result = getGluFragment();
                    } else if (isStress()) {
                        result = getStressFragment();
                    }
                } else if (pre3 instanceof BpFragment) {
                    if (isMicro()) {
                        result = getMicroFragment();
                    } else if (isEcg()) {
                        result = getEcgFragment();
                    } else if (isGlu()) {
                        result = getGluFragment();
                    } else if (isStress()) {
                        result = getStressFragment();
                    }
                } else if (pre3 instanceof MicroFragment) {
                    if (isEcg()) {
                        result = getEcgFragment();
                    } else if (isGlu()) {
                        result = getGluFragment();
                    } else if (isStress()) {
                        result = getStressFragment();
                    }
                } else if (pre3 instanceof EcgFragment) {
                    if (isGlu()) {
                        result = getGluFragment();
                    } else if (isStress()) {
                        result = getStressFragment();
                    }
                } else if (pre3 instanceof GLUFragment) {
                    if (isStress()) {
                        result = getStressFragment();
                    }
                }
                break;
            case 5:
                Fragment pre4 = getItem(4);
                if (pre4 instanceof BoFragment) {
                    if (isBP()) {
                        result = getBpFragment();
                    } else if (isMicro()) {
                        result = getMicroFragment();
                    } else if (isEcg()) {
                        result = getEcgFragment();
                    } else if (isGlu()) {
                        result = getGluFragment();
                    } else if (isStress()) {
                        result = getStressFragment();
                    }
                } else if (pre4 instanceof BpFragment) {
                    if (isMicro()) {
                        result = getMicroFragment();
                    } else if (isEcg()) {
                        result = getEcgFragment();
                    } else if (isGlu()) {
                        result = getGluFragment();
                    } else if (isStress()) {
                        result = getStressFragment();
                    }
                } else if (pre4 instanceof MicroFragment) {
                    if (isEcg()) {
                        result = getEcgFragment();
                    } else if (isGlu()) {
                        result = getGluFragment();
                    } else if (isStress()) {
                        result = getStressFragment();
                    }
                } else if (pre4 instanceof EcgFragment) {
                    if (isGlu()) {
                        result = getGluFragment();
                    } else if (isStress()) {
                        result = getStressFragment();
                    }
                } else if (pre4 instanceof GLUFragment) {
                    if (isStress()) {
                        result = getStressFragment();
                    }
                }
                break;
            case 6:
                Fragment pre5 = getItem(5);
                if (pre5 instanceof BpFragment) {
                    if (isMicro()) {
                        result = getMicroFragment();
                    } else if (isEcg()) {
                        result = getEcgFragment();
                    } else if (isGlu()) {
                        result = getGluFragment();
                    } else if (isStress()) {
                        result = getStressFragment();
                    }
                } else if (pre5 instanceof MicroFragment) {
                    if (isEcg()) {
                        result = getEcgFragment();
                    } else if (isGlu()) {
                        result = getGluFragment();
                    } else if (isStress()) {
                        result = getStressFragment();
                    }
                } else if (pre5 instanceof EcgFragment) {
                    if (isGlu()) {
                        result = getGluFragment();
                    } else if (isStress()) {
                        result = getStressFragment();
                    }
                } else if (pre5 instanceof GLUFragment) {
                    if (isStress()) {
                        result = getStressFragment();
                    }
                }
                break;
            case 7:
                Fragment pre6 = getItem(6);
                if (pre6 instanceof MicroFragment) {
                    if (isEcg()) {
                        result = getEcgFragment();
                    } else if (isGlu()) {
                        result = getGluFragment();
                    } else if (isStress()) {
                        result = getStressFragment();
                    }
                } else if (pre6 instanceof EcgFragment) {
                    if (isGlu()) {
                        result = getGluFragment();
                    } else if (isStress()) {
                        result = getStressFragment();
                    }
                } else if (pre6 instanceof GLUFragment) {
                    if (isStress()) {
                        result = getStressFragment();
                    }
                }
                break;
            case 8:
                Fragment pre7 = getItem(7);
                if (pre7 instanceof EcgFragment) {
                    if (isGlu()) {
                        result = getGluFragment();
                    } else if (isStress()) {
                        result = getStressFragment();
                    }
                } else if (pre7 instanceof GLUFragment) {
                    if (isStress()) {
                        result = getStressFragment();
                    }
                }
                break;
            case 9:
                // Slot 9 checks only the Stress flag and does not look back. With getCount's
                // result it is reached only when all eight flags are on and all ten fields hold
                // instances, and then slot 8 is Glu and Stress is left for this slot.
                if (isStress()) {
                    result = getStressFragment();
                }
                break;
        }
        // Because the placeholder is never stored, getItemPosition can never match it and
        // getItemId sees a different object on each call.
        return result == null ? new BaseFragment() : result;
    }

    /**
     * Counts the fields that hold instances, then subtracts one for each hidden flag. With all ten
     * fields set this equals 2 plus the number of shown flags. The earlier example of Temp, BP and
     * Stress gives 10 minus 5, which is 5, so slots 0 to 4. A hidden type is subtracted whether or
     * not its field is set, so the count matches getItem's slots when every field holds an
     * instance.
     */
    @Override
    public int getCount() {
        int num = 0;
        if (getStepFragment() != null) num++;
        if (getSleepFragment() != null) num++;
        if (getHrFragment() != null) num++;
        if (getTempFragment() != null) num++;
        if (getBoFragment() != null) num++;
        if (getBpFragment() != null) num++;
        if (getMicroFragment() != null) num++;
        if (getEcgFragment() != null) num++;
        if (getGluFragment() != null) num++;
        if (getStressFragment() != null) num++;
        // When no field is set, the subtraction is skipped and the count is 0.
        if (num > 0) {
            if (!isHR()) num--;
            if (!isTemp()) num--;
            if (!isBO()) num--;
            if (!isBP()) num--;
            if (!isMicro()) num--;
            if (!isEcg()) num--;
            if (!isGlu()) num--;
            if (!isStress()) num--;
        }
        return num;
    }

    @Override
    public int getItemPosition(Object object) {
        LogUtils.e("getItemPosition");
        // A page keeps the position where getItem returns it now. POSITION_NONE makes the pager
        // destroy this page and ask for it again. This happens for any page that is not the exact
        // instance held in its field, including replaced instances and placeholders.
        int count = getCount();
        // Each lookup for slot k recurses down to slot 2, so this loop walks every slot's chain,
        // and matching is by reference only.
        for (int i = 0; i < count; i++) {
            if (getItem(i) == object) return i;
        }
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds each page's FragmentManager tag from this id. Fragment's
        // hashCode is identity-based, so a replaced instance gets a new id and tag, and the
        // manager does not hand back the removed fragment for that slot. A placeholder position
        // gets a new id on each call, because getItem creates a new object every time.
        return getItem(position).hashCode();
    }

    /**
     * 从 FragmentManager 中移除 Fragment
     *
     * @param baseFragment 要移除的 Fragment
     */
    private void removeFragmentInternal(BaseFragment baseFragment) {
        // The removal is queued rather than run at once. commitAllowingStateLoss lets it go ahead
        // even after the host has saved its state, and in that case the removal is lost on
        // restore. setShow calls this before it stores the replacement instance.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.remove(baseFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            // super returns the fragment the FragmentManager already holds under this position's
            // tag, or adds getItem's result. If that differs from the instance the adapter holds
            // now and the position is not a placeholder, the adapter's instance is returned. This keeps getItemPosition's identity check
            // in step with the fields. Any exception also falls back to getItem's instance.
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            Fragment item = getItem(position);
            // The exact-class test treats only a bare BaseFragment as a placeholder. The page
            // types passed to removeFragmentInternal extend BaseFragment, and they count as real
            // pages.
            if (fragment != item && item.getClass() != BaseFragment.class) {
                return item;
            } else {
                return fragment;
            }
        } catch (Exception e) {
            return getItem(position);
        }
    }

    public StepFragment getStepFragment() {
        return stepFragment;
    }

    /**
     * Each setter ends in notifyDataSetChanged, so the pager recounts and rechecks positions at
     * once, and calling several setters in a row repeats that work. The setters leave the flags
     * unchanged, and a null argument turns the slot into a placeholder.
     */
    public void setStepFragment(StepFragment stepFragment) {
        this.stepFragment = stepFragment;
        notifyDataSetChanged();
    }

    public SleepFragment getSleepFragment() {
        return sleepFragment;
    }

    public void setSleepFragment(SleepFragment sleepFragment) {
        this.sleepFragment = sleepFragment;
        notifyDataSetChanged();
    }

    public HrFragment getHrFragment() {
        return hrFragment;
    }

    public void setHrFragment(HrFragment hrFragment) {
        this.hrFragment = hrFragment;
        notifyDataSetChanged();
    }

    public TempFragment getTempFragment() {
        return tempFragment;
    }

    public void setTempFragment(TempFragment tempFragment) {
        this.tempFragment = tempFragment;
        notifyDataSetChanged();
    }

    public BoFragment getBoFragment() {
        return boFragment;
    }

    public void setBoFragment(BoFragment boFragment) {
        this.boFragment = boFragment;
        notifyDataSetChanged();
    }

    public BpFragment getBpFragment() {
        return bpFragment;
    }

    public void setBpFragment(BpFragment bpFragment) {
        this.bpFragment = bpFragment;
        notifyDataSetChanged();
    }

    public MicroFragment getMicroFragment() {
        return microFragment;
    }

    public void setMicroFragment(MicroFragment microFragment) {
        this.microFragment = microFragment;
        notifyDataSetChanged();
    }

    public EcgFragment getEcgFragment() {
        return ecgFragment;
    }

    public void setEcgFragment(EcgFragment ecgFragment) {
        this.ecgFragment = ecgFragment;
        notifyDataSetChanged();
    }

    public GLUFragment getGluFragment() {
        return gluFragment;
    }

    public void setGluFragment(GLUFragment gluFragment) {
        this.gluFragment = gluFragment;
        notifyDataSetChanged();
    }

    public StressFragment getStressFragment() {
        return stressFragment;
    }

    public void setStressFragment(StressFragment stressFragment) {
        this.stressFragment = stressFragment;
        notifyDataSetChanged();
    }

    /**
     * Read by getItem and getCount, and written only by setShow.
     */
    public boolean isHR() {
        return isHR;
    }

    public boolean isTemp() {
        return isTemp;
    }

    public boolean isBO() {
        return isBO;
    }

    public boolean isBP() {
        return isBP;
    }

    public boolean isMicro() {
        return isMicro;
    }

    public boolean isEcg() {
        return isEcg;
    }

    public boolean isGlu() {
        return isGlu;
    }

    public boolean isStress() {
        return isStress;
    }
}
