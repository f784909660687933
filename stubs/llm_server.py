# Stand-in for an OpenAI-compatible LLM server, no model behind it: answers with the first code block
# of the last user message, or else a program printing its first line.
import json, re, sys
from http.server import BaseHTTPRequestHandler, HTTPServer


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        request = json.loads(self.rfile.read(int(self.headers['Content-Length'])))
        text = [m['content'] for m in request['messages'] if m['role'] == 'user'][-1]
        block = re.search(r'```\w*\n(.*?)```', text, re.S)
        code = block.group(1) if block else 'print(%r)\n' % text.split('\n')[0]
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps({'choices': [{'message': {'content': '```python\n' + code + '```'}}]}).encode())


HTTPServer(('localhost', int(sys.argv[1]) if len(sys.argv) > 1 else 8000), Handler).serve_forever()
