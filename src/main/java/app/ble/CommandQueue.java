package app.ble;

import app.command.BleCommandModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * First-in, first-out list of pending commands, guarded by a lock: public BleManager methods
 * enqueue from caller threads while the timer thread dequeues.
 */
public class CommandQueue {
	//命令队列
	volatile List<BleCommandModel> commands=new ArrayList<BleCommandModel>();
	
	private Lock lock = new ReentrantLock();
	
	public void enqueue(BleCommandModel command){
		lock.lock();
		
		commands.add(command);
		
		lock.unlock();
	}
	
	/**
	 * Returns null when empty; processCommand treats that as nothing to send.
	 */
	public BleCommandModel dequeue(){
		lock.lock();
		
		BleCommandModel command=null;
		if(commands.size()>0){
			command= commands.get(0);
			commands.remove(0);
		}
		lock.unlock();
		return (command);
	}
}
