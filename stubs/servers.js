// Stand-ins for the app's two servers, on loopback:
//   node servers.js chat                  the chat server (socket.io 2.x)
//   node servers.js update VERSION FORCE  the update-check server; with no VERSION it answers {}
// Each prints its port once it listens (the update server then a line per request) and ends when
// its standard input closes.
const http = require('http');

const [kind, version, force] = process.argv.slice(2);
let server;

if (kind === 'update') {
  const body = JSON.stringify(version ? { data: { version, is_force_update: Number(force || 0) } } : {});
  server = http.createServer((request, response) => {
    console.log(request.method + ' ' + request.url);
    response.setHeader('Content-Type', 'application/json');
    response.end(body);
  });
} else {
  server = http.createServer();
  const io = require('socket.io')(server);
  let waiting = [];

  const pad = (n) => String(n).padStart(2, '0');
  const now = () => {
    const d = new Date();
    return `${d.getFullYear()}-${pad(d.getMonth() + 1)}-${pad(d.getDate())} `
      + `${pad(d.getHours())}:${pad(d.getMinutes())}:${pad(d.getSeconds())}`;
  };

  // Drops the connection at once, so that the client gets "disconnect" and reconnects by itself.
  const cut = (socket) => {
    const transport = socket.conn.transport;
    if (transport.name === 'websocket') transport.socket.terminate();
    else socket.conn.close();
  };

  // Ends a chat: both of the pair lose their connection.
  const end = (socket) => {
    const partner = socket.partner;
    socket.partner = null;
    if (partner) {
      partner.partner = null;
      cut(partner);
    }
    cut(socket);
  };

  io.on('connection', (socket) => {
    socket.on('requestRandomChat', () => {
      if (socket.partner || waiting.includes(socket)) return;
      const partner = waiting.shift();
      if (!partner) {
        waiting.push(socket);
        return;
      }
      socket.partner = partner;
      partner.partner = socket;
      socket.emit('completeMatch');
      partner.emit('completeMatch');
    });
    socket.on('cancelRequest', () => {
      waiting = waiting.filter((s) => s !== socket);
    });
    socket.on('sendMessage', (data) => {
      if (!socket.partner) return;
      const message = { message: data.message, date: now(), sender: socket.id };
      socket.emit('receiveMessage', message);
      socket.partner.emit('receiveMessage', message);
    });
    socket.on('forceDisconnect', () => end(socket));
    socket.on('disconnect', () => {
      waiting = waiting.filter((s) => s !== socket);
      if (socket.partner) end(socket);
    });
  });
}

server.listen(0, '127.0.0.1', () => console.log(server.address().port));
process.stdin.on('end', () => process.exit(0));
process.stdin.resume();
