/*
 * Turns a stream of image files into one PDF through PdfNativeBridge, using a single worker thread
 * built in the constructor. createPdf opens the native document and starts the worker. addImage
 * only queues paths in pageQueue.waitList, and the worker takes them in order and passes each to
 * fb.addImage. close lets the worker drain the queue before the native close, while cancel stops
 * it at its next pass. Both join the thread, then clear() drops the singleton and deletes leftover
 * files. Failures are reported through errorCode, which starts at 1, not through exceptions.
 */
package com.belnonex.pfu.mobile.device;

import java.io.File;

class PdfBuilder {
	private PdfNativeBridge fb = new PdfNativeBridge();
	private PFULog log = PFULog.getInstance();
	private String logTag = "";
	/**
	 * Upper bound on page image files kept on disk, counting saved pages plus those still queued;
	 * createPdf turns negative values into 2.
	 */
	private int pageLimit;
	private String currentPage;
	/**
	 * Written by close() on the caller's thread and read by the worker, which stops only once the
	 * queue is also empty.
	 */
	private volatile boolean closeRequested;
	private boolean opened;
	private int errorCode;
	private String outputFile;
	private Thread addPageThread;
	private boolean addingPages;
	boolean isAddingPages() 
	{
		return this.addingPages;
	}	
	
	public String filePath;
	/**
	 * Last return of fb.addImage: 1 means no page was tried yet, 0 means success, and any other
	 * value is a failure.
	 */
	public volatile int addResult;
	public volatile int pagesAdded;
	private PageQueue pageQueue;
	
	private final int flags;
	
	/**
	 * clear() sets this to null, so the next getInstance builds a fresh builder, because a Thread
	 * can be started only once.
	 */
	private static PdfBuilder instance;
	public static PdfBuilder getInstance() {
		if (instance == null)
			instance = new PdfBuilder();
		return instance;
	}
	
	/**
	 * Builds the worker but does not start it; since a thread cannot be started twice, each
	 * instance produces at most one PDF.
	 */
	PdfBuilder() {
		flags = 0;
		pagesAdded = 0;
		pageQueue = new PageQueue();
		outputFile = null;
		addResult = 1;
		closeRequested = false;
		errorCode = 1;
		currentPage = null;
		addingPages = false;
		addPageThread = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				log.addLog(logTag, "m_addPageThread start", 3);
				boolean l_bRemove = false;
				// Setting ready releases callers blocked in addImage and makes any later createPdf
				// on this instance fail.
				pageQueue.ready = true;
				addingPages = true;	
				
				while (true)
				{
					// Cancel is checked before the queue, so pages still waiting are never added.
					if (pageQueue.stopped)
					{
						log.addLog(logTag, "Break add page thread1", 3);
						break;
					}
					
					synchronized (pageQueue.waitList)
					{
						if (pageQueue.waitList.size() == 0 && closeRequested)
						{
							log.addLog(logTag, "b_closePDF = true break", 3);
							break;
						}
						if (pageQueue.waitList.size() > 0)
						{
							// Peeking rather than removing keeps the page counted by
							// getPendingImageCount until it has been added.
							currentPage = pageQueue.waitList.peek();
							l_bRemove = true;
						}
						else
						{
							l_bRemove = false;
						}
					}
					
					// currentPage is null either when the queue was empty, which is polled again
					// every 300 ms, or when the head entry itself was null, which is discarded.
					if (currentPage == null)
					{
						if (l_bRemove == true)
							pageQueue.waitList.removeFirst();
						try
						{
							Thread.sleep(300);
						}
						catch (InterruptedException e)
						{
							log.addLog(logTag, "sleep faile", 2);
							errorCode = 2;
							e.printStackTrace();
						}
						continue;
					}
					log.addLog(logTag, "add page to PDF:" + currentPage, 3);
					addResult = fb.addImage(currentPage);
			
					if (l_bRemove == true)
					{
						synchronized (pageQueue.waitList)
						{
							pageQueue.waitList.removeFirst();
						}
					}

					int l_cnt = 0;
					int l_queueSize = 0;
			
					synchronized (pageQueue.waitList)
					{
						l_queueSize = pageQueue.waitList.size();
					}
					// Counts the current page plus those still waiting. With pageLimit 2, one
					// waiting page gives 2, so the saved files are deleted and the current one is
					// kept; three waiting give 4, so the current file is deleted too.
					l_cnt = l_queueSize + 1;
							
					if (l_cnt >= pageLimit)
					{
						while (pageQueue.savedList.size() != 0)
						{
							File tempDeleteFile = new File(pageQueue.savedList.removeFirst());
							if (tempDeleteFile.exists())
							{
								log.addLog(logTag, "delete save list list(step 1): " + tempDeleteFile.getName(), 3);
								tempDeleteFile.delete();
							}
						}				
						if (l_cnt == pageLimit)
						{
							pageQueue.savedList.add(currentPage);
							log.addLog(logTag, "add save list(step 1):" + currentPage, 3);
						}
						else
						{
							File l_dTempFile = new File(currentPage);
							if (l_dTempFile.exists() == true)
							{
								l_dTempFile.delete();
								log.addLog(logTag, "delete wait list list: " + currentPage, 3);
							}
						}
					}
					else if (l_cnt < pageLimit && l_queueSize >= 0)
					{
						// Drops the oldest saved files until saved plus pending fit pageLimit.
						// With pageLimit 3, an empty queue and three saved files, one file is
						// removed, and adding the current page brings the count back to three.
						while (pageQueue.savedList.size() + l_cnt > pageLimit)
						{
							File l_dTempFile = new File(pageQueue.savedList.removeFirst());
							if (l_dTempFile.exists() == true)
							{
								l_dTempFile.delete();
								log.addLog(logTag, "delete save list(step 2): " + l_dTempFile.getName(), 3);
							}
						}
						pageQueue.savedList.add(currentPage);
						log.addLog(logTag, "add save list(step 2):" + currentPage, 3);
					}
					

					// The file bookkeeping above runs even for a failed page; on failure the loop
					// ends with currentPage still set and pagesAdded unchanged.
					if (addResult != 0)
					{
						log.addLog(logTag, "Add page faileErr = " + addResult, 2);
						errorCode = addResult;
						break;
					}
					pagesAdded++;
					
					

					log.addLog(logTag, "add page = " + pagesAdded, 3);
					currentPage = null;						
				} 
				
				addingPages = false;
				
				if (opened)
				{
					// addResult 1 means no page was attempted, so that case closes at once, like a
					// success.
					if (addResult != 0 && addResult != 1)
					{
						// After a failed page, wait for close or cancel before closing the native PDF
						while(closeRequested == false && pageQueue.stopped == false)
						{
							try
							{
								Thread.sleep(100);
							}
							catch (InterruptedException e)
							{
								log.addLog(logTag, "sleep failed", 2);
								errorCode = 2;
								e.printStackTrace();
							}
						}
						
						// The native close result replaces any earlier errorCode.
						errorCode = fb.close(outputFile);
						log.addLog(logTag, "Native close PDF faile", 2);
					}
					else
					{
						errorCode = fb.close(outputFile);
					}
				}						
				
				// Leftover files are deleted here only after a successful last add; otherwise they
				// stay until clear().
				if (addResult == 0)
				{
					log.addLog(logTag, "close PDF(" + "addPageThread)", 3);
					pageQueue.deleteFiles(pageQueue.savedList);
					synchronized (pageQueue.waitList)
					{
						pageQueue.deleteFiles(pageQueue.waitList);
					}						
				}
				log.addLog(logTag, "m_addPageThread end", 3);
			}
		});							
	}
	
	/**
	 * Create the PDF file at the specified file path and start the thread
	 * that adds the queued images to it.
	 * If the method returns false, creating the PDF file failed and the error code
	 * can be obtained by the getErrorCode method.
	 */
	public boolean createPdf(String l_filePath, int l_fileLimit, String l_sFolderPath, String l_sFileName) 
	{
		log.addLog(logTag, "Create PDF file start", 3);
		// Resets errorCode to 1 so an earlier failure is not reported for this call.
		errorCode = 1;
		// A builder that has already added pages is refused with code 3.
		if (pagesAdded != 0)
		{
			errorCode = 3;
			log.addLog(logTag, "Create PDF file false; Err code is " + errorCode, 2);
			return false;
		}
		log.addLog(logTag, "create PDF", 3);
		this.filePath = l_filePath;
		this.pageLimit = l_fileLimit;
		// Plain concatenation, so the folder path must already end with a separator.
		this.outputFile = l_sFolderPath + l_sFileName;
		if(this.pageLimit < 0)
			this.pageLimit = 2;
		try
		{
			opened = fb.createPdf(filePath);
		}
		catch(OutOfMemoryError e)
		{
			e.printStackTrace();
			log.printExceptionLog(e, 3);
			opened = false;
			errorCode = -15;
			log.addLog(logTag, "Create PDF file false; Err code is " + errorCode, 2);
			return false;
		}
		// ready is still false only if the worker was never started; once started, even if
		// finished, it stays true, giving code 3.
		if (opened == true && pageQueue.ready == false)
		{
			addPageThread.start();
			log.addLog(logTag, "Create PDF file end", 3);
			return true;
		}
		else
		{
			errorCode = 3;
			log.addLog(logTag, "Create PDF file false; Err code is " + errorCode, 2);
			return false;
		}		
	}	
	
	/**
	 * Add the image at the specified path to the PDF.
	 * The actual adding of the image is done in a background thread.
	 * Closing the PDF will wait for all pending images to finish processing.
	 * You can check the getErrorCode method for problems.
	 * @param imagePath
	 */
	public void addImage(String imagePath) 
	{
		log.addLog(logTag, "Add image to list start", 3);
		// Blocks in 300 ms steps until the worker sets ready, which happens only after createPdf
		// has started it.
		while(pageQueue.ready == false) 
		{
			try 
			{
				Thread.sleep(300);
			} 	
			catch (InterruptedException e)
			{
				errorCode = 2;
				log.addLog(logTag, "Add image sleep failed; Err code is " + errorCode, 2);
				e.printStackTrace();
			}
		}
		synchronized (pageQueue.waitList)
		{
			pageQueue.waitList.add(imagePath);
		}
		log.addLog(logTag, "Add iamge to imageList end", 3);
	}
	
	/**
	 * Sets closeRequested so every queued page is added, then waits for the worker; if filePath is
	 * then missing, errorCode becomes -11.
	 */
	public void close() 
	{		
		log.addLog(logTag, "PDF close start", 3);
		closeRequested = true;
		joinThread();
		File l_sTempFile = new File(filePath);
		if(l_sTempFile.exists() == false)
			errorCode = -11;
		clear();
		log.addLog(logTag, "PDF clsoe end", 3);
	}
	
	/**
	 * The worker exits at its next pass, leaving queued pages unadded, but it still closes an
	 * opened native document before the join returns.
	 */
	public void cancel()
	{
		log.addLog(logTag, "PDF cancel start", 3);
		pageQueue.stopped = true;		
		joinThread();
		clear();
		log.addLog(logTag, "PDF cancel end", 3);
	}
	/**
	 * Gets the current error code for the PDF builder.
	 */
	public int getErrorCode()
	{
		// Only codes other than 1 are logged, since 1 is the value set at construction and at the
		// start of createPdf.
		if (errorCode != 1)
		{
			log.addLog(logTag, "checkError start; err code is " + errorCode, 2);
		}
		return errorCode;
	}
	
	/**
	 * Dropping the singleton makes the next getInstance build a new builder with an unstarted
	 * thread.
	 */
	public void clear()
	{
		log.addLog(logTag, "clear start", 3);
		instance = null;
		pageQueue.deleteFiles(pageQueue.waitList);
		pageQueue.deleteFiles(pageQueue.savedList);
		log.addLog(logTag, "clear end", 3);
	}
	/**
	 * Returns at once if the worker was never started or has finished; an interrupted join records
	 * code 2 and returns before the worker has ended.
	 */
	private void joinThread()
	{
		if (addPageThread.isAlive() == true)
		{
			try
			{
				log.addLog(logTag, "Thread join", 3);
				addPageThread.join();				
				log.addLog(logTag, "Thread join end", 3);
			}
			catch (InterruptedException e)
			{
				log.addLog(logTag, "Thread join faile", 2);
				errorCode = 2;
				e.printStackTrace();
			}
		}			
	}

	/**
	 * Counts queued paths, including the one being added, under the same lock the worker uses.
	 */
	int getPendingImageCount() 
	{
		synchronized (pageQueue.waitList)
		{
			return pageQueue.waitList.size();
		}
	}
}
