package com.wellalin.vrp;

import java.io.FileReader;
import java.io.StreamTokenizer;
import java.sql.SQLException;
import java.util.Iterator;

public class GraphFactory {

	//methods	
 	public static RoadMap getRoadMapInstance(ArcFactory arcFactory,NodeFactory nodeFactory)
 	throws SQLException
 	{
 		// Nodes must be scanned first, because the arc scan resolves its endpoints through the
 		// graph's node ids.
 		RoadMap rdMap=new RoadMap();
		nodeFactory.scan(rdMap);
		arcFactory.scan(rdMap);
 		return rdMap;
 	}
	
 	/**
 	 * Costruisce una mappa di test a griglia 10x10 con archi di costo
 	 * unitario in entrambi i versi fra nodi adiacenti
 	 * 
	 * @return	La mappa di test
 	 */
 	public static RoadMap getTestInstance(){
 		RoadMap rdMap=new RoadMap();
 		Node[] array=new Node[100];
 		Arc[] arrayArc=new Arc[360];

		for(int i=0;i<10;i++){
			for(int j=0;j<10;j++){
				// Node id i*10+j sits at x=j*10, y=i*10, so neighbours are 10 apart while arcs
				// cost 1.
				array[i*10+j]=new Node(i*10+j,j*10,i*10,rdMap);
				rdMap.addNode(array[i*10+j]);
			}
		}
		for(int i=0;i<10;i++){
			for(int j=0;j<9;j++){
				// Horizontal arcs get ids 0..89 and their reverses 90..179. Vertical arcs take
				// 180..269 downward and 270..359 upward: 2*90 + 2*90 = 360.
				arrayArc[i*9+j]=new Arc(array[i*10+j],array[i*10+j+1],i*9+j,1,rdMap);
				arrayArc[i*9+90+j]=new Arc(array[i*10+j+1],array[i*10+j],90+i*9+j,1,rdMap);
				rdMap.addArc(arrayArc[i*9+j]);
				rdMap.addArc(arrayArc[90+i*9+j]);
			}
		}
		for(int i=0;i<90;i++){
			arrayArc[180+i]=new Arc(array[i],array[i+10],180+i,1,rdMap);
			arrayArc[270+i]=new Arc(array[10+i],array[i],270+i,1,rdMap);
			rdMap.addArc(arrayArc[180+i]);
			rdMap.addArc(arrayArc[270+i]);
		}
		
 		return rdMap;
 	}

 	/**
 	 * Costruisce una mappa formata da rows righe e cols colonne di nodi,con archi
 	 * di costo unitario in entrambi i versi fra nodi adiacenti
 	 * 
	 * @return	La mappa di test
 	 */
 	public static RoadMap getTestInstance(int rows,int cols){
 		int nodeNumber=rows*cols;
 		// 2*rows*(cols-1) horizontal plus 2*cols*(rows-1) vertical arcs. For example 3x4 gives
 		// 18+16 = 34 = 48-6-8.
 		int arcNumber=4*rows*cols-2*rows-2*cols;
 		RoadMap rdMap=new RoadMap();
 		Node[] array=new Node[nodeNumber];
 		Arc[] arrayArc=new Arc[arcNumber];

		for(int i=0;i<rows;i++){
			for(int j=0;j<cols;j++){
				array[i*cols+j]=new Node(i*cols+j,j,i,rdMap);
				rdMap.addNode(array[i*cols+j]);
			}
		}
		for(int i=0;i<rows;i++){
			for(int j=0;j<cols-1;j++){
				int arc1Index=i*(cols-1)+j;
				// Reverse horizontal arcs sit after all rows*(cols-1) forward ones.
				int arc2Index=(i*(cols-1)+(cols-1)*rows+j);
				arrayArc[arc1Index]=new Arc(array[i*cols+j],array[i*cols+j+1],arc1Index,1,rdMap);
				arrayArc[arc2Index]=new Arc(array[i*cols+j+1],array[i*cols+j],arc2Index,1,rdMap);
				rdMap.addArc(arrayArc[arc1Index]);
				rdMap.addArc(arrayArc[arc2Index]);
			}
		}
		for(int i=0;i<cols*(rows-1);i++){
			// Vertical arcs start after the 2*rows*(cols-1) horizontal ones. Node i joins node
			// i+cols in the next row, and the reverses follow after another cols*(rows-1).
			int arc1Index=(cols-1)*rows*2+i;
			int arc2Index=rows*(cols-1)*2+cols*(rows-1)+i;
			arrayArc[arc1Index]=new Arc(array[i],array[i+cols],arc1Index,1,rdMap);
			arrayArc[arc2Index]=new Arc(array[cols+i],array[i],arc2Index,1,rdMap);
			rdMap.addArc(arrayArc[arc1Index]);
			rdMap.addArc(arrayArc[arc2Index]);
		}

 		return rdMap;
 	}
 	
 	/**
 	 * path and name are concatenated as given, so path needs its trailing separator.
 	 */
 	public static Graph getTestGraphInstance(String path,String name){
		Graph result=new Graph();
		try(FileReader file=new FileReader(new StringBuffer(String.valueOf(path)).append(name).toString())){
 			StreamTokenizer tokenizer=new StreamTokenizer(file);
 			int tokenType=0;
 			int count=0;
 			int nodeID=1;
 			double xcoord=0.0;
 			//salta l'intestazione fino al primo nodo (id 1)
 			while(tokenizer.nval!=1.0&&tokenType!=StreamTokenizer.TT_EOF)
 				tokenType=tokenizer.nextToken();
 			//terne id, x, y
 			while(tokenType!=StreamTokenizer.TT_EOF){
 				// Tokens cycle through id, x, y. Every token up to end of file counts as part
 				// of a triple, whatever its type.
 				if((count%3)==0)
 					nodeID=(int)tokenizer.nval;
 				if((count%3)==1)
 					xcoord=tokenizer.nval;
 				if((count%3)==2){
 					Node n=new Node(nodeID,xcoord,tokenizer.nval,result);
 					result.addNode(n);
 				}
 				tokenType=tokenizer.nextToken();
 				++count;
 			}
 			long arcID=0;
 			// Builds a complete directed graph with one arc per ordered pair of distinct nodes: n
 			// nodes give n(n-1) arcs, for example 5 give 20. Arc ids follow HashSet iteration
 			// order, not node ids.
 			Iterator nodeList1=result.getNodeList().iterator();
 			while(nodeList1.hasNext()){
 				Node n1=(Node)nodeList1.next();
 				Iterator nodeList2=result.getNodeList().iterator();
 				while(nodeList2.hasNext()){
 					Node n2=(Node)nodeList2.next();
 					if(n1.getPhysicalId()==n2.getPhysicalId())
 						continue;
 					// Euclidean distance: (0,0) to (3,4) costs 5.
 					double cost=Math.sqrt(Math.pow(n1.getX()-n2.getX(),2.0)+Math.pow(n1.getY()-n2.getY(),2.0));
 					Arc a=new Arc(n1,n2,arcID,cost,result);
 					arcID++;
 					result.addArc(a);
 				}
 			}
		}
		catch(Exception e){
			System.out.println("Errore durante la creazione del grafo dal file "+path+name);
			System.out.println("Possibili cause :");
			System.out.println("1. Nome path errato o non valido");
			System.out.println("2. Nome file errato o non valido");
			System.out.println("3. Il file non rispetta le convenzioni TSPLIB");
		}
 		return result;
 	}

/**
 * Legge da un file di tour TSPLIB la sequenza dei nodi del tour e ne
 * restituisce il costo complessivo calcolato sugli archi di graph
 * 
 * @param	path	Il pathname del file del tour
 * 
 * @param	name	il nome del file del tour
 * 
 * @param	graph	il grafo sul quale calcolare il costo del tour
 * 
 * @return	il costo del tour
 */
 	public static double parseOptimalTour(String path,String name,Graph graph){
 		int[] result=null;
 		double temp = 0;
		try(FileReader file=new FileReader(new StringBuffer(String.valueOf(path)).append(name).toString())){
 			StreamTokenizer tokenizer=new StreamTokenizer(file);
 			int tokenType=0;
 			int count=0;
 			int dimension=0;
 			String dims="DIMENSION";
 			//ricerca di dimension
 			while(!dims.equals(tokenizer.sval)&&tokenType!=StreamTokenizer.TT_EOF)
 				tokenType=tokenizer.nextToken();
 			//DIMENSION
 			tokenizer.nextToken();
 			// The token after DIMENSION is skipped and the next one is read as the count, as in
 			// "DIMENSION : n".
 			tokenizer.nextToken();
 			dimension=(int)tokenizer.nval;
 			result=new int [dimension];
 			//ricerca inizio dei dati
 			String temps="SECTION";
 			while(!temps.equals(tokenizer.sval)&&tokenType!=StreamTokenizer.TT_EOF)
 				tokenType=tokenizer.nextToken();
 			//SECTION
 			tokenType=tokenizer.nextToken();
 			// At most dimension ids are read. Reading also stops at end of file, leaving the
 			// remaining entries 0.
 			while(tokenType!=StreamTokenizer.TT_EOF&&count<dimension){
 				result[count]=(int)tokenizer.nval;
 				tokenType=tokenizer.nextToken();
 				++count;
 			}
 			// Tour ids are 1-based. Subtracting 1 gives logical ids only when nodes were added in
 			// id order starting at 1.
 			int oldid=result[0]-1;
 			for(int j=1;j<result.length;j++){
 				int id=result[j]-1;
 				// A missing arc throws NullPointerException, which is caught, so the cost summed
 				// so far is returned. The last step closes the tour back to the first node.
 				temp+=graph.getArc(graph.getNode(oldid),graph.getNode(id)).getCost();
 				oldid=id;
 			}temp+=graph.getArc(graph.getNode(oldid),graph.getNode(result[0]-1)).getCost();
		}
		catch(Exception e){
			System.out.println("Errore durante la creazione del grafo dal file "+path+name);
			System.out.println("Possibili cause :");
			System.out.println("1. Nome path errato o non valido");
			System.out.println("2. Nome file errato o non valido");
			System.out.println("3. Il file non rispetta le convenzioni TSPLIB");
		}
		return temp;
 	}
 	
}
