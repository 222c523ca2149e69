/*
 * Keeps a per-device, per-channel copy of impulse settings and derives step values from it. Sent
 * commands arrive through update: intensity, length-clock and T1/T3 work-length commands overwrite
 * fields of the matching RegMap. Only an intensity change reruns calc, and any derived value that
 * differs from the stored one is queued back to the device as a work item. Entries are created
 * lazily by mapOf with fixed defaults, and one static map is shared by the single instance and by
 * callers of getGM.
 */
package top.melmevex.kangaroofit.zcontrol.protocol.workqueue.program;

import android.util.Log;

import cn.com.heaton.blelibrary.ble.BleDevice;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import top.melmevex.kangaroofit.util.BleUtils;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Channel;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseIntensityPercentCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseLengthHzCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseT1WorkLengthMsCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseT3WorkLengthMsCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.workqueue.SetImpulseStepValueNORWorkItem;
import top.melmevex.kangaroofit.zcontrol.protocol.workqueue.SetT1IntensityPercentStepValueWorkItem;
import top.melmevex.kangaroofit.zcontrol.protocol.workqueue.SetT3IntensityPercentStepValueWorkItem;

public class DevRegMapObserver implements Observer {
	
	private static final String TAG="DevRegMapObserver";
	
	/**
	 * Set once in the constructor; update checks it before queuing any work item.
	 */
	private BleUtils _bleUtils = null;
	/**
	 * Mutable settings for one channel of one device; update changes the stored instance in place,
	 * so calc reads and writes the same object the map holds.
	 */
	public class RegMap {
		private Channel _c;
		private int impulseIntensityPercent;
		private int impulseT1WorkLength0P1Ms;
		private int impulseT3WorkLength0P1Ms;
		private int impulseLengthClock
					,impulseT1WorkLengthClock,impulseT3WorkLengthClock;
		private int impulseStepValueNor;
		private int t1ImpulseWidthStepValue
					,t3ImpulseWidthStepValue;
		
		
		///GETTER&SETTER
		
		

		public Channel getC() {
			return _c;
		}

		public void setC(Channel c) {
			_c = c;
		}

		public int getImpulseIntensityPercent() {
			return impulseIntensityPercent;
		}

		public void setImpulseIntensityPercent(int impulseIntensityPercent) {
			this.impulseIntensityPercent = impulseIntensityPercent;
		}

		public int getImpulseT1WorkLength0P1Ms() {
			return impulseT1WorkLength0P1Ms;
		}

		public void setImpulseT1WorkLength0P1Ms(int impulseT1WorkLength0P1Ms) {
			this.impulseT1WorkLength0P1Ms = impulseT1WorkLength0P1Ms;
		}

		public int getImpulseT3WorkLength0P1Ms() {
			return impulseT3WorkLength0P1Ms;
		}

		public void setImpulseT3WorkLength0P1Ms(int impulseT3WorkLength0P1Ms) {
			this.impulseT3WorkLength0P1Ms = impulseT3WorkLength0P1Ms;
		}

		public int getImpulseLengthClock() {
			return impulseLengthClock;
		}

		public void setImpulseLengthClock(int impulseLengthClock) {
			this.impulseLengthClock = impulseLengthClock;
		}

		public int getImpulseT1WorkLengthClock() {
			return impulseT1WorkLengthClock;
		}

		public void setImpulseT1WorkLengthClock(int impulseT1WorkLengthClock) {
			this.impulseT1WorkLengthClock = impulseT1WorkLengthClock;
		}

		public int getImpulseT3WorkLengthClock() {
			return impulseT3WorkLengthClock;
		}

		public void setImpulseT3WorkLengthClock(int impulseT3WorkLengthClock) {
			this.impulseT3WorkLengthClock = impulseT3WorkLengthClock;
		}

		public int getImpulseStepValueNor() {
			return impulseStepValueNor;
		}

		public void setImpulseStepValueNor(int impulseStepValueNor) {
			this.impulseStepValueNor = impulseStepValueNor;
		}

		public int getT1ImpulseWidthStepValue() {
			return t1ImpulseWidthStepValue;
		}

		public void setT1ImpulseWidthStepValue(int t1ImpulseWidthStepValue) {
			this.t1ImpulseWidthStepValue = t1ImpulseWidthStepValue;
		}

		public int getT3ImpulseWidthStepValue() {
			return t3ImpulseWidthStepValue;
		}

		public void setT3ImpulseWidthStepValue(int t3ImpulseWidthStepValue) {
			this.t3ImpulseWidthStepValue = t3ImpulseWidthStepValue;
		}

		public RegMap(Channel c,
				int impulseIntensityPercent, 
				int impulseT1WorkLength0P1Ms, 
				int impulseT3WorkLength0P1Ms, 
				int impulseLengthClock, 
				int impulseT1WorkLengthClock,
				int impulseT3WorkLengthClock, 
				int impulseStepValueNor,
				int t1ImpulseWidthStepValue, 
				int t3ImpulseWidthStepValue) {
			super();
			_c=c;
			this.impulseIntensityPercent = impulseIntensityPercent;
			this.impulseT1WorkLength0P1Ms = impulseT1WorkLength0P1Ms;
			this.impulseT3WorkLength0P1Ms = impulseT3WorkLength0P1Ms;
			this.impulseLengthClock = impulseLengthClock;
			this.impulseT1WorkLengthClock = impulseT1WorkLengthClock;
			this.impulseT3WorkLengthClock = impulseT3WorkLengthClock;
			this.impulseStepValueNor = impulseStepValueNor;
			this.t1ImpulseWidthStepValue = t1ImpulseWidthStepValue;
			this.t3ImpulseWidthStepValue = t3ImpulseWidthStepValue;
		}
		
		
		
		
	}
	
	
	
	
	
	/**
	 * Declared before instance, so it already exists when the constructor calls mapOf during class
	 * loading.
	 */
	private static Map _gm=new HashMap();  //map -> <BleDevice, map<Channel, RegMap>>
	/**
	 * Every device map gets exactly these eight keys, and update looks up a RegMap by the
	 * command's channel.
	 */
	private static final Channel[] cs = {
		Channel.CHANNEL1,
		Channel.CHANNEL2,
		Channel.CHANNEL3,
		Channel.CHANNEL4,
		Channel.CHANNEL5,
		Channel.CHANNEL6,
		Channel.CHANNEL7,
		Channel.CHANNEL8
	};
	
	/**
	 * Built eagerly when the class loads, so the constructor seeds only devices connected at that
	 * moment.
	 */
	private static DevRegMapObserver instance = new DevRegMapObserver();
	public static Map getGM() {
		return _gm;
	}
	
	public static DevRegMapObserver getInstance(){
		return instance;
	}
	
	/**
	 * Devices connected when this singleton is built get their entries here; a device connected
	 * later gets the same default map on its first use.
	 */
	private DevRegMapObserver()  {
		//初始化各个阀值码长！！！
		_bleUtils = BleUtils.getInstance();
		for (BleDevice d : _bleUtils.getConnetedDevices()) {
			Log.d(TAG,"BleDevice RegMap init:"+d.getBleName());
			mapOf(d);
		}
	}

	/**
	 * Returns the device's channel map, creating and storing eight default RegMaps on first use;
	 * synchronized so two concurrent first calls do not each install a map. A null device is an
	 * ordinary HashMap key here.
	 */
	private synchronized Map mapOf(BleDevice d) {
		Map m = (Map) _gm.get(d);
		if (m == null) {
			m = new HashMap();
			for (Channel c: cs){
				// Defaults: intensity 1, work lengths 1000 in 0.1 ms units, clocks 100000 each
				// (1000 × 100), length clock 10000, step 0x01010101.
				m.put(c,  new RegMap(c, 1, 1000, 1000, 10000, 100000, 100000, 0x01010101 , 0, 0));				
			}
			_gm.put(d, m);
		}
		return m;
	}

	@Override
	public void update(Observable o, Object arg) {
		// Stores the new percent, snapshots the three derived values, reruns calc and compares, so
		// a work item is queued only for a value that changed.
		if (arg instanceof SetImpulseIntensityPercentCommand ) {
			SetImpulseIntensityPercentCommand ip = (SetImpulseIntensityPercentCommand)arg;
			BleDevice d = ip.getB();
			Map m = mapOf(d);
			Channel c = ip.getC();
			RegMap r = (RegMap)m.get(c);
			r.setImpulseIntensityPercent(ip.getImpulseIntensityPercent());
			
			int s1p = r.getT1ImpulseWidthStepValue() ;
			int s3p = r.getT3ImpulseWidthStepValue() ;
			int cp = r.getImpulseStepValueNor();
			calc(r);
			m.put(c, r);
			int s1n = r.getT1ImpulseWidthStepValue();
			int s3n = r.getT3ImpulseWidthStepValue();
			int cn = r.getImpulseStepValueNor();
			// The map is updated even for a null device; only queuing needs a device and the
			// helper.
			if (d == null || _bleUtils == null) return;
			// Example with default clocks: t1 100000 over length 10000 gives 10, so raising
			// intensity to 40 makes s1 40/10 = 4. That differs from the initial 0, so a T1 item is
			// queued.
			if (s1p != s1n)
				_bleUtils.addWorkItem(new SetT1IntensityPercentStepValueWorkItem(d, c, s1n));
			else
				Log.d(TAG,"s1n No Need addWorkItem");
			if (s3p != s3n)
				_bleUtils.addWorkItem(new SetT3IntensityPercentStepValueWorkItem(d, c, s3n));
			else
				Log.d(TAG,"s3n No Need addWorkItem");
			// In that example c1 and c3 stay 1, giving 0x01010101, equal to the default, so no
			// item is queued. These queued commands are of types update ignores, so they cause no
			// further recalculation.
			if (cp != cn)
				_bleUtils.addWorkItem(new SetImpulseStepValueNORWorkItem(d, c, cn));
			else
				Log.d(TAG,"cn No Need addWorkItem");		
		} else if (arg instanceof SetImpulseLengthHzCommand) {
			// Length changes only store the clock; the steps are recomputed at the next intensity
			// command.
			SetImpulseLengthHzCommand lz = (SetImpulseLengthHzCommand)arg;
			BleDevice d = lz.getB();
			Map m = mapOf(d);
			Channel c = lz.getC();
			RegMap r=(RegMap)m.get(c);
			r.setImpulseLengthClock(lz.getImpulseLengthClock());
			m.put(c, r);
		} else if (arg instanceof SetImpulseT1WorkLengthMsCommand) {
			SetImpulseT1WorkLengthMsCommand t1wl = (SetImpulseT1WorkLengthMsCommand)arg;
			BleDevice d = t1wl.getB();
			Map m = mapOf(d);
			Channel c = t1wl.getC();
			RegMap r=(RegMap)m.get(c);
			r.setImpulseT1WorkLength0P1Ms(t1wl.getImpulseT1WorkLength0P1Ms());			
			// The clock is the 0.1 ms value times 100, e.g. 1000 becomes 100000, which matches the
			// defaults. Inputs above 21474836 overflow int.
			r.setImpulseT1WorkLengthClock(t1wl.getImpulseT1WorkLength0P1Ms()*100);
			m.put(c, r);
		} else if (arg instanceof SetImpulseT3WorkLengthMsCommand) {
			SetImpulseT3WorkLengthMsCommand t3wl = (SetImpulseT3WorkLengthMsCommand)arg;
			BleDevice d = t3wl.getB();
			Map m = mapOf(d);
			Channel c = t3wl.getC();
			RegMap r=(RegMap)m.get(c);
			r.setImpulseT3WorkLength0P1Ms(t3wl.getImpulseT3WorkLength0P1Ms());			
			r.setImpulseT3WorkLengthClock(t3wl.getImpulseT3WorkLength0P1Ms()*100);
			m.put(c, r);
		} 
		
		
	}

	/**
	 * Per segment, ratio = work clock / length clock. If the ratio is at least ip, then s is 1 and
	 * c is ratio/ip; otherwise c is 1 and s is ip/ratio. All division is integer division.
	 */
	private void calc(RegMap r) {
		int ip = r.getImpulseIntensityPercent();
		int t1 = r.getImpulseT1WorkLengthClock();
		int t3 = r.getImpulseT3WorkLengthClock();
		int hl = r.getImpulseLengthClock();
		// Intensity 0 or 1 leaves the stored values untouched, and a non-positive length clock
		// would divide by zero below.
		if (ip <= 1 || hl <= 0) {
			return;
		}
		
		try {
			// t1 100000 over hl 10000 gives 10. An hl larger than t1 gives 0, which is handled as
			// c = s = 1.
			int hz1 = t1 / hl;			
			int hz3 = t3 / hl;
			int c = 0x01010101;
			int c1, c3, s1, s3;
			if (hz1 == 0) {				 
				c1 = 1; s1 = 1;
			} else {
				// With hz1 10: for ip 5, s1 is 1 and c1 is 2; for ip 40, c1 is 1 and s1 is 4.
				if (hz1 >= ip )	{
					s1 = 1;
					c1 = hz1 / ip;					
				} else {
					c1 = 1;
					s1 = ip / hz1;					
				}
			}
			if (hz3 == 0) {				 
				c3 = 1; s3 = 1;
			} else {
				if (hz3 >= ip )	{
					s3 = 1;
					c3 = hz3 / ip;					
				} else {
					c3 = 1;
					s3 = ip / hz3;					
				}
			}
			// Starting from 0x01010101, this leaves 0x01010000. The two upper bytes keep 1, and
			// the lower two are cleared for the counts; c1 = c3 = 2 gives 0x01010202.
			c &= 0x1f1f0000;	
			
			// Five bits hold a count, so counts above 31 are sent as 31, e.g. 40 becomes 31.
			c |= Math.min(c1, 0x1f); // 低8位（低5位保留）表示第1段	
			c |= (Math.min(c3, 0x1f) << 8); // 第2个字节（低5位保留）表示第3段

			// The setters run only after every value is computed, so r ends either fully updated
			// or unchanged.
			r.setImpulseStepValueNor(c);
			r.setT1ImpulseWidthStepValue(s1);
			r.setT3ImpulseWidthStepValue(s3);
		} catch (Exception e) {
			
		}
	}
	
}
